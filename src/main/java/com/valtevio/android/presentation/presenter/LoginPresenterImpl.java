/*
 * Runs the login screen by forwarding taps to the view's sign-in flows and sending the resulting
 * credentials to the backend through a login interactor. A successful login reply goes back to the
 * view through initMyProfile, and onTokenReceived requests the user's profile with an access
 * token. When the profile reply succeeds, the presenter signs the user into the TUIKit chat
 * service with a signature built from the profile id, then copies name and avatar into the chat
 * profile, while the view gets the profile at once. The error callbacks onFailed and onFailure
 * close the dialog.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.LoginParams;
import com.valtevio.android.data.restful.request.MyProfileParams;
import com.valtevio.android.data.restful.response.LoginSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.domain.interactor.LoginImpl;
import com.valtevio.android.domain.interactor.LoginInt;
import com.valtevio.android.domain.interactor.MyProfileImpl;
import com.valtevio.android.domain.interactor.MyProfileInt;
import com.valtevio.android.presentation.activity.view.LoginView;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LoginPresenterImpl implements LoginPresenter, LoginInt.loginListener, IUIKitCallBack, MyProfileInt.myProfileListener {

    private static String TAG = LoginPresenterImpl.class.getSimpleName();

    private LoginView mLoginView;
    private LoginInt mLoginInterator;
    private MyProfileInt mMyProfileInteractor;
    private Context mCtx;
    /**
     * Parsed error body from the latest onFailed call; the fallback branches read it after the
     * first attempt throws.
     */
    private JSONObject mJSONObjectError;

    public LoginPresenterImpl(LoginView loginview, Context context) {
        this.mLoginView = loginview;
        this.mCtx = context;
        this.mLoginInterator = new LoginImpl();
        this.mMyProfileInteractor = new MyProfileImpl();

    }


    @Override
    public void onStart() {
        mLoginView.setUpPermissions();
        mLoginView.setUpListeners();
        mLoginView.checkNetwork();
        mLoginView.initializeAds();


        mLoginView.initializeAuth();
    }

    @Override
    public void onTappedFacebookLogin() {
        mLoginView.initFacebookLogin();
    }

    @Override
    public void onTappedGoogleLogin() {
        mLoginView.initGoogleLogin();
    }

    @Override
    public void launchGoogleLoginInt() {
        mLoginView.signInWithGoogle();
    }

    @Override
    public void initPostLoginRequest(String type, String token, String device, String location, String fcm) {
        LoginParams params = new LoginParams(
                type,
                token, device,
                location,
                fcm
        );
        // The reply arrives in onSuccess(LoginSuccess) or in the error callbacks.
        mLoginInterator.requestLogin(this, mCtx, params);
    }

    @Override
    public void onTokenReceived(String accessToken) {
        MyProfileParams params = new MyProfileParams(accessToken);
        // The reply arrives in onSuccess(MyProfileSuccess), which performs the chat login.
        mMyProfileInteractor.requestMyProfile(this, mCtx, params);
    }

    @Override
    public void initLocation() {
        mLoginView.checkLocation();
    }

    @Override
    public void onTappedAnonymousLogin() {
        mLoginView.initGuestLogin();
    }

    @Override
    public void onAuthSuccess() {
        // Only shows the dialog; the backend request is started separately through
        // initPostLoginRequest.
        mLoginView.showDialog();
    }

    @Override
    public void onResponse(String message) {
        mLoginView.showMessage(message);
    }


    @Override
    public void onSuccess(LoginSuccess response) {
        // A non-success status is treated like a failure, with the view told and the dialog
        // closed; on success the dialog stays open and the whole response goes to initMyProfile.
        if (response.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            mLoginView.initMyProfile(response);
        } else {
            mLoginView.onFailed();
            mLoginView.hideDialog();
        }
    }

    @Override
    public void onFailed(ResponseBody body) {
        // Tries a chain of message formats, each only after the previous one throws: message plus
        // errors.new_password, then error.message, then message plus errors.password, then message
        // alone.
        try {
            mJSONObjectError = new JSONObject(body.string());
            mLoginView.showMessage(mJSONObjectError.getString("message") + "\n" +
                    mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception e) {

            try {
                mLoginView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));

            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    mLoginView.showMessage(mJSONObjectError.getString("message") + "\n" +
                            mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        mLoginView.showMessage(mJSONObjectError.getString("message"));
                    } catch (Exception e12) {
                        e12.printStackTrace();
                    }
                }
            }
            e.printStackTrace();
        }
        // Reached after every branch, so the dialog always closes here.
        mLoginView.hideDialog();
    }

    @Override
    public void onSuccess(MyProfileSuccess myProfile) {
        if (myProfile.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // The chat user id is the profile's chums id as text, and the signature is generated
            // locally from it by GenerateTestUserSig.
            String userID = myProfile.getData().getChumsId().toString();
            String userSig = GenerateTestUserSig.genTestUserSig(userID);
            // TUIKit.login reports through its own anonymous callback rather than through this
            // class.
            TUIKit.login(userID, userSig, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // After the chat login succeeds, the profile's name and avatar are written to
                    // the chat profile, and the outcome of that update is only logged.
                    HashMap<String, Object> profileMap = new HashMap<>();
                    profileMap.put("Tag_Profile_IM_Nick", myProfile.getData().getName());
                    profileMap.put("Tag_Profile_IM_Image", myProfile.getData().getAvatar());
                    //更新 profile
                    TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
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
                    // A chat login error is shown to the user but does not stop the profile set-up
                    // below.
                    mLoginView.showMessage(errMsg);
                }
            });
            // Runs right after the chat login is started, without waiting for its result.
            mLoginView.setUpMyProfile(myProfile);
        }
    }

    @Override
    public void onFailure() {
        // Same handling as a non-success login status.
        mLoginView.onFailed();
        mLoginView.hideDialog();
    }

    /**
     * Present because the class implements IUIKitCallBack; the chat login uses an anonymous
     * callback, so this method and onSuccess(Object) do nothing.
     */
    @Override
    public void onError(String module, int errCode, String errMsg) {

    }

    @Override
    public void onSuccess(Object data) {

    }
}
