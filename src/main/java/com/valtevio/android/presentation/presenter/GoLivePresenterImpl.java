/*
 * Drives the go-live screen. The view calls in with user actions and tokens, and each request
 * becomes a params object handed to an interactor, with this presenter as the callback. The
 * matching onSuccess overload passes data back to the view only when the status equals the
 * configured success code. IM login runs through TUIKit; it then quits leftover groups, deletes
 * groups named after the user, and sends the user's nickname and avatar. onStart must run first:
 * it registers this object for IM force-offline and disconnect events, and has the view prepare
 * ads, Firebase, the network check and listeners.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.BroadcastParams;
import com.valtevio.android.data.restful.request.MyProfileParams;
import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.request.SettingBeautyEffectParams;
import com.valtevio.android.data.restful.request.SettingBySlugParams;
import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.request.SettingVipCallParams;
import com.valtevio.android.data.restful.response.BroadcastSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.data.restful.response.SettingBeautyEffectSuccess;
import com.valtevio.android.data.restful.response.SettingBySlugSuccess;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.data.restful.response.SettingVipCallSuccess;
import com.valtevio.android.data.restful.response.WidgetItemSuccess;
import com.valtevio.android.domain.interactor.BroadcastImpl;
import com.valtevio.android.domain.interactor.BroadcastInt;
import com.valtevio.android.domain.interactor.MyProfileImpl;
import com.valtevio.android.domain.interactor.MyProfileInt;
import com.valtevio.android.domain.interactor.SearchUserImpl;
import com.valtevio.android.domain.interactor.SearchUserInt;
import com.valtevio.android.domain.interactor.SettingBeautyEffectImpl;
import com.valtevio.android.domain.interactor.SettingBeautyEffectInt;
import com.valtevio.android.domain.interactor.SettingBySlugImpl;
import com.valtevio.android.domain.interactor.SettingBySlugInt;
import com.valtevio.android.domain.interactor.SettingImpl;
import com.valtevio.android.domain.interactor.SettingInt;
import com.valtevio.android.domain.interactor.SettingVipCallImpl;
import com.valtevio.android.domain.interactor.SettingVipCallInt;
import com.valtevio.android.domain.interactor.WidgetImpl;
import com.valtevio.android.domain.interactor.WidgetInt;
import com.valtevio.android.domain.model.BeautyEffectInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.view.GoLiveView;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.NetworkUtils;
import com.google.firebase.database.DatabaseReference;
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
 * Serves as the IM event listener and as the callback for eight interactors at once. Java picks
 * the onSuccess overload from the response type each interactor hands back. A single onFailed and
 * a single onFailure serve every listener interface that declares them, so a failure message gives
 * no hint of which request failed.
 */
public class GoLivePresenterImpl extends IMEventListener implements GoLivePresenter,
        BroadcastInt.broadcastListener,
        SettingBySlugInt.settingBySlugListener, SettingInt.settingListener, SearchUserInt.searchUserListener,
        SettingVipCallInt.vipCallSettingListener, MyProfileInt.myProfileListener, SettingBeautyEffectInt.beautyEffectSettingListener,
        WidgetInt.widgetListener{

    private static String TAG = GoLivePresenterImpl.class.getSimpleName();
    private GoLiveView mGoLiveView;
    private Context mCtx;
    /**
     * Holds the parsed error body while onFailed runs; it is a field so the nested fallback
     * handlers all read the same object.
     */
    private JSONObject mJSONObjectError;
    /**
     * Limits the group-list retry in initIMLogin to one re-login per run of failures; a successful
     * group fetch clears it, so a later failure may retry again.
     */
    private boolean mGroupListRetried;
    private DBParty mDBParty;
    /**
     * Each interactor is created once in the constructor and reused for every request of its kind;
     * none is reassigned afterwards.
     */
    private BroadcastInt mBroadcastInteractor;
    private SettingBySlugInt mSettingBySlugInteractor;
    private SettingInt mSettingInteractor;
    private SearchUserInt mSearchUserInteractor;
    private SettingVipCallInt mSettingVipCallInteractor;
    private MyProfileInt mMyProfileInteractor;
    private SettingBeautyEffectInt mSettingBeautyEffectInteractor;
    private WidgetInt mWidgetInteractor;
    
    public GoLivePresenterImpl(GoLiveView mGoLiveView, Context mCtx) {
        this.mGoLiveView = mGoLiveView;
        this.mCtx = mCtx;
        mDBParty = new DBParty(mCtx);
        mBroadcastInteractor = new BroadcastImpl();
        mSettingBySlugInteractor = new SettingBySlugImpl();
        mSettingInteractor = new SettingImpl();
        mSearchUserInteractor = new SearchUserImpl();
        mSettingVipCallInteractor = new SettingVipCallImpl();
        mMyProfileInteractor = new MyProfileImpl();
        mSettingBeautyEffectInteractor = new SettingBeautyEffectImpl();
        mWidgetInteractor = new WidgetImpl();

    }

    @Override
    public void onStart() {
        // Registering here lets onForceOffline and onDisconnected below reach this presenter; the
        // view setup calls that follow run in this order on every start.
        TUIKit.addIMEventListener(this);
        mGoLiveView.initializeAds();
        mGoLiveView.setUpFirebase();
        mGoLiveView.checkNetwork();
        mGoLiveView.setUpListeners();
    }

    @Override
    public void initIMLogin(final String mChumsId, final String name, final String avatar) {
        // Logs in under the given ID with a signature generated from that same ID; on login
        // failure only the view is told, and nothing is retried at this level.
        TUIKit.login(mChumsId, GenerateTestUserSig.genTestUserSig(mChumsId), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Runs only inside the login success callback, so a failed login never touches
                // groups or the profile.
                TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
                        // The retry repeats the whole login, including the profile update; a
                        // second consecutive failure is only logged. Example: error, flag false,
                        // so set it and log in again; error again, flag already true, so stop.
                        if (!mGroupListRetried) {
                            mGroupListRetried = true;
                            initIMLogin(mChumsId, name, avatar);
                        }
                    }

                    @Override
                    public void onSuccess(final List<TIMGroupBaseInfo> timGroupCacheInfos) {
                        mGroupListRetried = false;
                        LogUtils.d(TAG, "getGroupList success: " + timGroupCacheInfos.size());
                        for (TIMGroupBaseInfo info : timGroupCacheInfos) {
                            // Groups whose ID contains an underscore stay joined and untouched;
                            // every other group is quit, whatever its name.
                            if (info.getGroupId().contains("_")){
                                    continue;
                            }
                            LogUtils.d(TAG, "getGroupList success: " + timGroupCacheInfos.size());
                            TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                }

                                @Override
                                public void onSuccess() {
                                    LogUtils.d(TAG, info.getGroupId() + " quitted");
                                }
                            });

                            // A group whose name equals the user's own ID has its ID parsed as an
                            // integer and passed to MainActivity.updateMyStream, and then the
                            // group is deleted.
                            if (info.getGroupName().equals(mChumsId)) {
                                // Leading zeros are stripped before parsing, e.g. "000123" becomes
                                // "123" and then 123; an ID starting with "@" is not parsed, but
                                // the group is still deleted below.
                                if (info.getGroupId().startsWith("0")){
                                    LogUtils.d(TAG, "group Id is " + info.getGroupId().replaceFirst("^0*", ""));
                                    MainActivity.updateMyStream(Integer.parseInt(
                                            info.getGroupId().replaceFirst("^0*", "")));
                                } else if (!info.getGroupId().startsWith("@")){
                                    LogUtils.d(TAG, "group Id is " + info.getGroupId());
                                    MainActivity.updateMyStream(
                                            Integer.parseInt(info.getGroupId()));
                                }

                                // Quit and delete are issued back to back without waiting for each
                                // other, and both failure callbacks are empty, so errors in either
                                // go unreported.
                                TIMGroupManager.getInstance().deleteGroup(info.getGroupId(), new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        LogUtils.d(TAG, info.getGroupName() + " disbanded");
                                    }
                                });
                            }
                            LogUtils.d(TAG, info.toString());
                        }

                        if (timGroupCacheInfos.size() == 0) {
                            LogUtils.d(TAG, "getGroupList success but no data");
                        }
                    }
                });


                //update profile
                final HashMap<String, Object> profileHashMap = new HashMap<>();

                // The profile update is issued right after the group-list request without waiting
                // for its result, so it runs on every successful login regardless of how the group
                // cleanup goes.
                profileHashMap.put("Tag_Profile_IM_Nick", name);
                profileHashMap.put("Tag_Profile_IM_Image", avatar);

                TIMFriendshipManager.getInstance().modifySelfProfile(profileHashMap, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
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
                mGoLiveView.failedIMLogin();
            }
        });

    }

    @Override
    public void onForceOffline() {
        super.onForceOffline();
        // The explanatory message is shown first, then the view handles the logout.
        mGoLiveView.showMessage(mCtx.getResources().getString
                (R.string.text_account_logged_in_another_device), false);
        mGoLiveView.forceOffline();
    }

    @Override
    public void onDisconnected(int code, String desc) {
        super.onDisconnected(code, desc);
    }

    // onTapped
    @Override
    public void onTappedStartLive(String title, String imageCover, String tags, int timeStart, int timeEnd, int numberOfVIP,
                                  int mode, boolean isPrivate, Boolean isVipCall, int userIDInvite, int departmentID) {
        // When this check returns false nothing is sent and the view is not notified.
        if (NetworkUtils.getStrictModePolicy()){
            BroadcastParams params = null;
            // A private VIP call sends zero for start and end time, VIP count and the tenth
            // argument, keeping only title, cover, tags, mode and department; otherwise every
            // argument is passed through, the tenth filling the eighth BroadcastParams slot.
            if (isVipCall && isPrivate){
                params = new BroadcastParams(title, imageCover, tags, 0, 0,
                        0, mode, 0, departmentID);
            } else {
                params = new BroadcastParams(title, imageCover, tags, timeStart, timeEnd,
                        numberOfVIP, mode, userIDInvite, departmentID);
            }

            // The reply arrives in onSuccess(BroadcastSuccess), which starts broadcasting with the
            // returned data, or in onFailed or onFailure.
            mBroadcastInteractor.requestBroadcast(this, mCtx, params);
        }
    }

    @Override
    public void initCameraConfig(boolean mIsFrontCamera) {
        mGoLiveView.setUpCamera(mIsFrontCamera);
    }

    @Override
    public void onTappedLayout() {
        mGoLiveView.hideKeyboard();
    }

    @Override
    public void initSetting(String token) {
        SettingParams params = new SettingParams(token);
        mSettingInteractor.requestSetting(this, mCtx, params);
    }

    @Override
    public void initSearchUser(String token, String name, int page) {
        SearchUserParams params = new SearchUserParams(token, name, page);
        mSearchUserInteractor.requestSearchUser(this, mCtx, params);

    }

    @Override
    public void initVipCallSetting(String token) {
        SettingVipCallParams params = new SettingVipCallParams(token);
        mSettingVipCallInteractor.requestVipCallSetting(this, mCtx, params);
    }

    @Override
    public void initMyProfile(String token) {
        MyProfileParams params = new MyProfileParams(token);
        mMyProfileInteractor.requestMyProfile(this, mCtx, params);
    }

    @Override
    public void initBeautySetting(String token) {
        SettingBeautyEffectParams params = new SettingBeautyEffectParams(token);
        mSettingBeautyEffectInteractor.requestBeautyEffectSetting(this, mCtx, params);
    }

    @Override
    public void createAudience(DatabaseReference viewerCountRef, Integer broadcastId, String dateTime) {
    }

    @Override
    public void initPrivateBroadcast(String token, String slug) {
        // Sends the same request as initPrivateLevel, differing only by the slug passed;
        // onSuccess(SettingBySlugSuccess) routes each returned item by its content, not by which
        // method asked.
        SettingBySlugParams params = new SettingBySlugParams(token, slug);
        mSettingBySlugInteractor.requestSettingBySlug(this, mCtx, params);
    }

    @Override
    public void initPrivateLevel(String token, String slug) {
        SettingBySlugParams params = new SettingBySlugParams(token, slug);
        mSettingBySlugInteractor.requestSettingBySlug(this, mCtx, params);
    }


    // http server
    @Override
    public void onSuccess(BroadcastSuccess successResult) {
        Integer code = successResult.getStatus();
        // Responses with any other status are dropped with no message and no dialog change; the
        // same holds for each status-checked handler below.
        if (code == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mGoLiveView.startBroadcasting(successResult.getData());
        }
    }

    @Override
    public void onSuccess(SettingBySlugSuccess successResult) {
        Integer code = successResult.getStatus();
        if (code == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // Items with a coin value go to showPrice and all others to showChummyLevel, in list
            // order, so one response can update both.
            for(int i = 0; i < successResult.getData().size(); i++){
                if(successResult.getData().get(i).getValue().getCoin() != null){
                    mGoLiveView.showPrice(successResult.getData().get(i));
                } else {
                    mGoLiveView.showChummyLevel(successResult.getData().get(i));
                }
            }
        }
    }

    @Override
    public void onSuccess(SettingSuccess successResult) {
        Integer code = successResult.getStatus();
        if (code == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            for(int i = 0; i < successResult.getData().size(); i++){
                // Each setting item reaches the view in turn; an empty list sends nothing.
                mGoLiveView.initSetting(successResult.getData().get(i));
            }
        }
    }

    @Override
    public void onSuccess(SearchUserSuccess successResult) {
        Integer code = successResult.getStatus();
        if (code == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // Exactly one match triggers the invite, while zero or several matches show the
            // not-found message, and a missing pagination block does nothing. Example: count 2
            // shows the message even though users matched.
            if (successResult.getPagination() != null){
                if (successResult.getPagination().getCount() == 1){
                    mGoLiveView.inviteUserVIP(successResult.getData());
                } else {
                    mGoLiveView.showVIPRoomMessage("The user you are trying to invite cannot be found.");
                }
            }
        }
    }

    @Override
    public void onSuccess(SettingVipCallSuccess successResult) {
        Integer code = successResult.getStatus();
        if (code == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            for(int i = 0; i < successResult.getData().size(); i++){
                // Null entries are skipped and the rest reach the view one at a time.
                if(successResult.getData().get(i) != null){
                    mGoLiveView.initVipCallSetting(successResult.getData().get(i));
                }
            }
        }
    }

    @Override
    public void onSuccess(MyProfileSuccess successResult) {
        Integer code = successResult.getStatus();
        if (code == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mGoLiveView.initProfile(successResult.getData());
        }
    }

    @Override
    public void onSuccess(SettingBeautyEffectSuccess successResult) {
        Integer code = successResult.getStatus();
        if (code == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            for(int i = 0; i < successResult.getData().size(); i++){
                if(successResult.getData().get(i) != null){
                    mGoLiveView.initBeautyEffectSetting(successResult.getData().get(i));
                }
            }
        }
    }


    @Override
    public void onFailed(ResponseBody failureResult) {
        try {
            // Reset first so that if reading or parsing the body throws, every fallback below
            // reads null instead of an earlier error, and the chain ends at the generic message.
            mJSONObjectError = null;
            mJSONObjectError = new JSONObject(failureResult.string());
            // Tries error layouts in turn: message plus errors.new_password, then error.message,
            // then message plus errors.password, then a bare message. Any missing key throws and
            // moves on to the next level.
            mGoLiveView.showMessage(mJSONObjectError.getString("message") + "\n" +
                    mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString(), false);
        } catch (Exception e) {
            try {
                mGoLiveView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"), false);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    mGoLiveView.showMessage(mJSONObjectError.getString("message")  + "\n" +
                            mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString(), false);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        // An "Unauthenticated." message logs the user out instead of showing text;
                        // any other bare message shows the whole JSON body.
                        if (mJSONObjectError.getString("message").equals("Unauthenticated.")){
                            mGoLiveView.forceOffline();
                        }else {
                            mGoLiveView.showMessage(mJSONObjectError.toString(), false);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        mGoLiveView.showMessage("Error occurred... Please try again!", false);
                    }
                }
            }
            e.printStackTrace();
        }

        // Reached after whichever branch above handled the error, because their exceptions are
        // caught.
        mGoLiveView.hideDialog();
    }

    @Override
    public void onFailure() {
        // Hides the dialog first, then shows the same generic text that ends the onFailed fallback
        // chain.
        mGoLiveView.hideDialog();
        mGoLiveView.showMessage("Error occurred... Please try again!", false);
    }

    @Override
    public void initWidget(String token, String slug) {
        // Argument order differs from the other interactors: token and slug come first and the
        // listener last.
        mWidgetInteractor.requestWidget(token, slug, mCtx, this);
    }

    @Override
    public void onSuccess(WidgetItemSuccess successResult) {
        // Checked by the response's own success flag rather than the status code the other
        // handlers compare; a false flag is ignored silently.
        if (successResult.getSuccess()) {
            mGoLiveView.setSetting(successResult);
        }
    }
}
