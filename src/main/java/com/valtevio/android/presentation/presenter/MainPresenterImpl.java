/*
 * Drives the main screen by turning view requests into REST calls, one interactor per endpoint,
 * and forwarding successful results to the MainView. Each request method builds a params object
 * from the access token and passes this presenter as the callback. Results come back through the
 * overloaded onSuccess methods, picked by response type, and failures from those requests meet in
 * one onFailed handler. IM work goes through the Tencent SDK: onStart registers the presenter for
 * IM events, initIMLogin logs in and then tidies the groups the user is still in, and
 * initLeaveBroadcast reports a viewer leaving and quits the group.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.request.BroadcasterListParams;
import com.valtevio.android.data.restful.request.GiftParams;
import com.valtevio.android.data.restful.request.MyProfileParams;
import com.valtevio.android.data.restful.request.MySubscriptionParams;
import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.request.SettingVipCallParams;
import com.valtevio.android.data.restful.request.UserWalletParams;
import com.valtevio.android.data.restful.request.ViewerUpdateParams;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.data.restful.response.BroadcasterListSuccess;
import com.valtevio.android.data.restful.response.GiftSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.data.restful.response.MySubscriptionSuccess;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.data.restful.response.SettingVipCallSuccess;
import com.valtevio.android.data.restful.response.UserWalletSuccess;
import com.valtevio.android.data.restful.response.ViewerUpdateSuccess;
import com.valtevio.android.domain.interactor.BroadcastUpdateImpl;
import com.valtevio.android.domain.interactor.BroadcastUpdateInt;
import com.valtevio.android.domain.interactor.BroadcasterListImpl;
import com.valtevio.android.domain.interactor.BroadcasterListInt;
import com.valtevio.android.domain.interactor.GiftImpl;
import com.valtevio.android.domain.interactor.GiftInt;
import com.valtevio.android.domain.interactor.MyProfileImpl;
import com.valtevio.android.domain.interactor.MyProfileInt;
import com.valtevio.android.domain.interactor.MySubscriptionImpl;
import com.valtevio.android.domain.interactor.MySubscriptionInt;
import com.valtevio.android.domain.interactor.SettingImpl;
import com.valtevio.android.domain.interactor.SettingInt;
import com.valtevio.android.domain.interactor.SettingVipCallImpl;
import com.valtevio.android.domain.interactor.SettingVipCallInt;
import com.valtevio.android.domain.interactor.UserWalletImpl;
import com.valtevio.android.domain.interactor.UserWalletInt;
import com.valtevio.android.domain.interactor.ViewerUpdateImpl;
import com.valtevio.android.domain.interactor.ViewerUpdateInt;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.view.MainView;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.google.firebase.database.FirebaseDatabase;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements each interactor's listener interface so the presenter itself can be handed to every
 * request as its callback. Extending IMEventListener lets TUIKit deliver connection events to it
 * once onStart has registered it.
 */
public class MainPresenterImpl extends IMEventListener implements MainPresenter, IUIKitCallBack,  GiftInt.giftListener, SettingInt.settingListener, MyProfileInt.myProfileListener, BroadcastUpdateInt.broadcastUpdateListeners, SettingVipCallInt.vipCallSettingListener, UserWalletInt.userWalletListener, BroadcasterListInt.broadcasterListListener, MySubscriptionInt.mySubscriptionListener {

    private static final String TAG = "MainPresenterImpl";
    /**
     * HTTP_SUCCESS is compared directly only against the subscription response status; the other
     * handlers compare against the HTTP_REQUEST_SUCCESSFUL integer resource instead.
     */
    private static final int HTTP_SUCCESS = 200, HTTP_FAIL = 400;

    private Context mCtx;
    private MainView mMainView;
    private GiftInt mGiftInteractor;
    private SettingInt mSettingInteractor;
    private MyProfileInt mMyProfileInteractor;
    private BroadcastUpdateInt mBroadcastUpdateInteractor;
    private ViewerUpdateInt mViewerUpdateInteractor;
    private SettingVipCallInt mSettingVipCallInteractor;
    private UserWalletInt mUserWalletInteractor;
    private BroadcasterListInt mBroadcasterListInteractor;
    private MySubscriptionInt mMySubscriptionInteractor;
    /**
     * Holds the last error body parsed in onFailed; each failure overwrites it, and it is read
     * only within that same call.
     */
    private JSONObject mJSONObjectError;
    /**
     * Guards the group-list retry in initIMLogin. It is set before the single retry and cleared on
     * the next success or the second failure, so each run of failures retries at most once.
     */
    private boolean mGroupListRetried = false;

    /**
     * Each interactor is created once here and reused for every request of its kind; the context
     * is kept to pass to them and to read the success status resource.
     */
    public MainPresenterImpl(MainView mainView, Context context) { //constructor
        mMainView = mainView;
        mCtx = context;
        mGiftInteractor = new GiftImpl();
        mSettingInteractor = new SettingImpl();
        mMyProfileInteractor = new MyProfileImpl();
        mBroadcastUpdateInteractor = new BroadcastUpdateImpl();
        mViewerUpdateInteractor = new ViewerUpdateImpl();
        mSettingVipCallInteractor = new SettingVipCallImpl();
        mUserWalletInteractor = new UserWalletImpl();
        mBroadcasterListInteractor = new BroadcasterListImpl();
        mMySubscriptionInteractor = new MySubscriptionImpl();
    }

    @Override
    public void onStart() {
        // Registered before the view's setup calls so IM connection events reach onForceOffline
        // and onDisconnected on this presenter.
        TUIKit.addIMEventListener(this);
        mMainView.setUpPermissions();
        mMainView.initTIMManager();
        mMainView.checkNetwork();

        mMainView.setUpMyProfile();
    }

    @Override
    public void initMySubscription(String accessToken) {
        MySubscriptionParams params = new MySubscriptionParams(accessToken);
        // The reply arrives in onSuccess(MySubscriptionSuccess), which checks for status 200
        // before handing the data to the view.
        mMySubscriptionInteractor.requestMySubscription(this, mCtx, params);

    }

    @Override
    public void initIMLogin(final String chumsID, final String name, final String avatar, final Boolean isVIP, final String vipRoomNum) {
        // Logs into IM with the user's ID and the signature genTestUserSig builds from it. On
        // success two independent calls start, the group-list cleanup and the nickname and avatar
        // update, and neither waits for the other.
        TUIKit.login(chumsID, GenerateTestUserSig.genTestUserSig(chumsID), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG ,"getGroupList err code = " + code + ", desc = " + desc);
                        // On the first failure the flag is set and the whole login is rerun, which
                        // fetches the list again; a second failure in a row only clears the flag,
                        // so a later call can retry once more.
                        if (!mGroupListRetried) {
                            mGroupListRetried = true;
                            initIMLogin(chumsID, name, avatar, isVIP, vipRoomNum);
                        } else {
                            mGroupListRetried = false;
                        }
                    }

                    @Override
                    public void onSuccess(List<TIMGroupBaseInfo> groups) {
                        // A success ends any retry sequence, so the next failure gets its own
                        // retry.
                        mGroupListRetried = false;
                        LogUtils.d(TAG, "getGroupList success: " + groups.size());
                        for (final TIMGroupBaseInfo info : groups) {
                            // Group IDs containing an underscore are skipped entirely: they are
                            // not shown, exited, deleted or logged.
                            if (info.getGroupId().contains("_")){
                                //empty
                            }else{
                                // Public groups are only reported to the view. Every other group
                                // is exited: an Exit system message goes out and the user's entry
                                // under viewers, group name, user ID in Firebase is removed.
                                if (info.getGroupType().equals("Public")) {
                                    mMainView.showVIPRoomMessage(info);
                                }else {
                                    //notify the group that this user is leaving
                                    mMainView.sendSystemMessage("Exit", info.getGroupId(), info.getGroupName());
                                    //remove this user from the group's viewers in Firebase
                                    FirebaseDatabase.getInstance().getReference().child("viewers").child(String.valueOf(info.getGroupName())).child(String.valueOf(chumsID)).removeValue();

                                    LogUtils.d(TAG, "getGroupList success: " + groups.size());

                                    // Non-VIP users disband any group they own or that is named
                                    // after their ID, first updating the stream whose number is
                                    // taken from the group ID.
                                    if (!isVIP) {
                                        if (info.getGroupId().contains("_")) {
                                            //empty
                                        } else {
                                            if (info.getGroupName().equals(chumsID) || info.getGroupOwner().equals(chumsID)) {
                                                if (info.getGroupId().startsWith("0")) {
                                                    if (info.getGroupId().contains("_")) {
                                                         //empty
                                                    } else {
                                                        String mGroupId = info.getGroupId();
                                                        // Leading zeros are stripped before parsing, e.g.
                                                        // "00042" becomes "42" and updateMyStream(42) is
                                                        // called.
                                                        mGroupId = mGroupId.replaceFirst("^0*", "");
                                                        LogUtils.d(TAG, "group Id is " + mGroupId);
                                                        MainActivity.updateMyStream(Integer.parseInt(mGroupId));
                                                    }
                                                } else if (info.getGroupId().startsWith("@")) {
                                                     //@ rooms have no stream to update, they are only disbanded
                                                } else {
                                                    if (info.getGroupId().contains("_")) {
                                                        //empty
                                                    } else {
                                                        LogUtils.d(TAG, "group Id is " + info.getGroupId());
                                                        if (info.getGroupId().contains("_")) {
                                                            return;
                                                        }
                                                        // IDs that start with neither 0 nor @ are parsed as
                                                        // they are, e.g. "137" gives updateMyStream(137).
                                                        MainActivity.updateMyStream(Integer.parseInt(info.getGroupId()));
                                                    }
                                                }
                                                // Deletion is requested after the stream step for
                                                // all three ID shapes, including @ IDs; a failed
                                                // delete is silently ignored.
                                                TIMGroupManager.getInstance().deleteGroup(info.getGroupId(), new TIMCallBack() {
                                                    @Override
                                                    public void onSuccess() {
                                                        LogUtils.d(TAG, info.getGroupName() + " disbanded");
                                                    }

                                                    @Override
                                                    public void onError(int i, String s) {
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        if (info.getGroupId().contains("_")){
                                            //empty
                                        }else{
                                            // VIP users only act on groups they own, whatever the
                                            // group name; every such group except the one whose ID
                                            // equals vipRoomNum is deleted, and deletion errors
                                            // are logged.
                                            if (info.getGroupOwner().equals(String.valueOf(chumsID))) {
                                                //keep the user's own VIP room
                                                if (!info.getGroupId().equals(vipRoomNum)) {
                                                    TIMGroupManager.getInstance().deleteGroup(info.getGroupId(), new TIMCallBack() {
                                                        @Override
                                                        public void onSuccess() {
                                                            LogUtils.d(TAG, info.getGroupName() + " disbanded");
                                                        }

                                                        @Override
                                                        public void onError(int i, String s) {
                                                            LogUtils.d(TAG, "getGroupList err code = " + i + ", desc = " + s);
                                                        }
                                                    });
                                                }
                                            }
                                        }


                                    }
                                }

                                // Runs for every group without an underscore in its ID, after
                                // whichever branch above handled it.
                                LogUtils.d(TAG, info.toString());
                            }
                        }

                        // An empty list skips the loop, so this log line is the only effect.
                        if (groups.size() == 0) {
                            LogUtils.d(TAG, "getGroupList success but no data");
                        }
                    }
                });

                // Tag_Profile_IM_Nick and Tag_Profile_IM_Image set the IM nickname and avatar to
                // the name and avatar passed in. A failure is only logged.
                HashMap<String, Object> updateUserNameProfile= new HashMap<>();
                updateUserNameProfile.put("Tag_Profile_IM_Nick", name);
                updateUserNameProfile.put("Tag_Profile_IM_Image", avatar);
                TIMFriendshipManager.getInstance().modifySelfProfile(updateUserNameProfile, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        LogUtils.d(TAG, "modifySelfProfile failed: " + code + " desc" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "modifySelfProfile success");
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // If login fails, the error is only logged and neither the group cleanup nor the
                // profile update runs.
                LogUtils.d(TAG, module + " " + errCode + " " + errMsg);
            }
        });
    }

    @Override
    public void initGifts(String accessToken) {
        // The reply reaches onSuccess(GiftSuccess), which forwards only the active gifts.
        GiftParams params = new GiftParams(accessToken);
        mGiftInteractor.requestGift(this, mCtx, params);

    }

    @Override
    public void initSetting(String accessToken, int page) {
        // initSetting, initAppUpdate and initVipPerks share this interactor and this listener.
        // Their responses all reach onSuccess(SettingSuccess) and are handled the same way, with
        // each item going to checkAppUpdate.
        SettingParams params = new SettingParams(accessToken, page);
        mSettingInteractor.requestSetting(this, mCtx, params);
    }

    @Override
    public void initLeaveBroadcast(String accessToken, String broadcastId, final String groupId ) {
        //Viewer Update Request
        if (broadcastId.matches("[0-9]+")) {
            // The viewer update is sent only when broadcastId is made wholly of digits, with at
            // least one. For example "57" sends 57, while "" or "57a" skips the request. A
            // successful reply quits the group; failures are ignored.
            ViewerUpdateParams params = new ViewerUpdateParams(accessToken, Integer.parseInt(broadcastId), "1", "1");
            mViewerUpdateInteractor.requestViewerUpdate(new ViewerUpdateInt.viewerUpdateListener() {
                @Override
                public void onSuccess(ViewerUpdateSuccess body) {
                    if (body.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                    }
                }

                @Override
                public void onFailed(ResponseBody body) {

                }

                @Override
                public void onFailure() {

                }
            }, mCtx, params);

        }

        //leaving groups
        if (groupId.contains("_")){
            //empty
        }else{
            // This quit does not wait for the viewer update above and runs for any group ID
            // without an underscore, whether or not a viewer update was sent.
            TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, groupId + " quitted");
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        }

    }

    @Override
    public void initVipCallSetting(String accessToken) {
        SettingVipCallParams params = new SettingVipCallParams(accessToken);
        mSettingVipCallInteractor.requestVipCallSetting(this, mCtx, params);
    }

    @Override
    public void initUserWallet(String accessToken) {
        UserWalletParams params = new UserWalletParams(accessToken);
        mUserWalletInteractor.requestUserWallet(this, mCtx, params);
    }

    @Override
    public void initVipRoom(String accessToken) {
        // The reply reaches onSuccess(BroadcasterListSuccess), which passes the list to
        // setUpVipRoom.
        BroadcasterListParams params = new BroadcasterListParams(accessToken, "1", 1);
        mBroadcasterListInteractor.requestBroadcasterList(this, mCtx, params);
    }

    @Override
    public void initAppUpdate(String accessToken, String keyword) {
        SettingParams params = new SettingParams(accessToken, keyword);
        mSettingInteractor.requestSetting(this, mCtx, params);
    }

    @Override
    public void initVipPerks(String accessToken, String keyword) {
        // Builds the same keyword request as initAppUpdate, so both are answered by the same
        // onSuccess(SettingSuccess) handling.
        SettingParams params = new SettingParams(accessToken, keyword);
        mSettingInteractor.requestSetting(this, mCtx, params);
    }

    @Override
    public void initMyProfile(String token) {
        MyProfileParams params = new MyProfileParams(token);
        // The reply reaches onSuccess(MyProfileSuccess), which passes the profile data to
        // initProfile.
        mMyProfileInteractor.requestMyProfile(this, mCtx, params);
    }

    @Override
    public void initEndLive(String token, int broadcastId, String status) {
        // The status string is sent as given; a successful reply makes the view refresh.
        BroadcastUpdateParams params = new BroadcastUpdateParams(token, broadcastId, status );
        mBroadcastUpdateInteractor.requestBroadcastUpdate(this, mCtx, params);
    }

    @Override
    public void onForceOffline() {
        // Only the inherited IMEventListener behaviour runs; the presenter adds nothing when the
        // user is forced offline or disconnected.
        super.onForceOffline();
    }

    @Override
    public void onDisconnected(int code, String desc) {
        super.onDisconnected(code, desc);
    }


    /**
     * The IUIKitCallBack methods do nothing here; initIMLogin uses its own anonymous callback.
     */
    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onError(String module, int errCode, String errMsg) {

    }

    @Override
    public void onSuccess(GiftSuccess body) {
        // Only gifts whose status string is "1" reach the view, with one initGifts call per gift.
        if (body.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            for (int i =0; i < body.getData().size(); i++){
                if (body.getData().get(i).getStatus().equals("1")) {
                    mMainView.initGifts(body.getData().get(i));
                }
            }
        }
    }

    @Override
    public void onSuccess(SettingSuccess body) {
        //settings status response
        try {
            if (body.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

                for (int i =0; i < body.getData().size(); i++){
                    mMainView.checkAppUpdate(body.getData().get(i));
                }

                // The next page number is the text after the last '=' in the links' string form,
                // with '}' removed. For example, a string ending in page=3} gives
                // settingsNexPage(3). A parse error is caught below and only printed, so no next
                // page is requested.
                if (body.getPagination() != null) {
                    String links = body.getPagination().getLinks().toString();
                    // "[]" is the string form of an empty link list, so there is no next page.
                    if (!links.equals("[]")) {
                        if (links.contains("next")) {
                            int next = links.lastIndexOf("=") + 1 ;
                            String npage = links.substring(next);
                            npage = npage.replace("}", "");
                            int nxtpage = Integer.parseInt(npage);
                            mMainView.settingsNexPage(nxtpage);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures without a response body from the listeners that declare onFailure end here and have
     * no effect.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(MyProfileSuccess body) {
        if (body.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mMainView.initProfile(body.getData());
        }
    }

    /**
     * One method satisfies onFailed for every implemented listener that declares it, so failures
     * from those requests cannot be told apart here.
     */
    @Override
    public void onFailed(ResponseBody failed) {
        try {
            // The body is read as JSON. The message "Unauthenticated." sends the view to
            // initUserInvalidation, and other messages are ignored. Unparsable bodies or a missing
            // message key are caught and printed.
            mJSONObjectError = new JSONObject(failed.string());
            if (mJSONObjectError.getString("message").equals("Unauthenticated.")) {
                mMainView.initUserInvalidation("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(BroadcastUpdateSuccess body) {
        if (body.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // The view refreshes before the server message is logged, and only for a successful
            // status.
            mMainView.refresh();
            LogUtils.d(TAG, body.getMessage());
        }
    }

    @Override
    public void onSuccess(SettingVipCallSuccess body) {
        if (body.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            for (int i =0; i < body.getData().size(); i++){
                // Null entries in the list are skipped, so the view only receives real settings.
                if (body.getData().get(i) != null) {
                    mMainView.initVipCallSetting(body.getData().get(i));
                }
            }
        }
    }

    @Override
    public void onSuccess(UserWalletSuccess body) {
        if (body.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mMainView.setMyWallet(body.getData());
        }
    }

    @Override
    public void onSuccess(BroadcasterListSuccess body) {
        if (body.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mMainView.setUpVipRoom(body.getData());
        }
    }

    @Override
    public void onSuccess(MySubscriptionSuccess body) {
        // Uses the 200 constant rather than the integer resource the other handlers read.
        if (body.getStatus() == HTTP_SUCCESS) {
            mMainView.mySubscription(body.getData());
        }
    }

}
