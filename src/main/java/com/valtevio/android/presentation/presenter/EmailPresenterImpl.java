/*
 * Runs the email login flow. initPostLoginRequest sends LoginParams, and a successful status hands
 * the result to the view's initMyProfile. onTokenReceived then requests the profile, and a
 * successful profile response logs into TUIKit chat before giving the profile to the view. Login
 * and profile failures share one onFailed handler, which tries several error body shapes in turn.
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
import com.valtevio.android.presentation.activity.view.EmailView;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * IUIKitCallBack lets TUIKit.login report back here through onError and onSuccess(Object).
 */
public class EmailPresenterImpl implements EmailPresenter, LoginInt.loginListener, MyProfileInt.myProfileListener, IUIKitCallBack {

    private static String TAG = EmailPresenterImpl.class.getSimpleName();

    private EmailView mEmailView;
    private Context mCtx;
    private LoginInt mLoginInterator;
    private MyProfileInt mMyProfileInteractor;

    /**
     * Shared by the error fallbacks in onFailed, and only meaningful during a single call.
     */
    private JSONObject mJSONObjectError;

    public EmailPresenterImpl(EmailView mEmailView, Context mCtx) {
        this.mEmailView = mEmailView;
        this.mCtx = mCtx;
        this.mLoginInterator = new LoginImpl();
        this.mMyProfileInteractor = new MyProfileImpl();
    }

    @Override
    public void onStart() {
        mEmailView.setUpPermissions();
        mEmailView.setUpListeners();
        mEmailView.checkNetwork();
        mEmailView.initializeAds();
        mEmailView.initializeAuth();
    }

    @Override
    public void onTappedLogin() {
        mEmailView.initEmailLogin();
    }

    @Override
    public void onTappedRegister() {
        mEmailView.initEmailRegister();
    }

    @Override
    public void initPostLoginRequest(String mType, String mToken, String mDevice, String mLocation, String mFcmToken) {
        LoginParams mLoginParams = new LoginParams(mType, mToken, mDevice, mLocation, mFcmToken);
        mLoginInterator.requestLogin(this, mCtx, mLoginParams);
    }

    @Override
    public void onResponse(String mMessage) {
        mEmailView.showMessage(mMessage);
    }

    @Override
    public void onTappedLayout() {
        mEmailView.hideKeyboard();
    }

    @Override
    public void initLocation() {
        mEmailView.checkLocation();
    }

    @Override
    public void onTokenReceived(String mToken) {
        MyProfileParams mMyProfileParams = new MyProfileParams(mToken);
        mMyProfileInteractor.requestMyProfile(this, mCtx, mMyProfileParams);
    }

    @Override
    public void onAuthSuccess() {
        mEmailView.showDialog();
    }

    @Override
    public void onSuccess(LoginSuccess success) {
        // On a non-success status the view shows a failure and the progress dialog is hidden, and
        // no profile request follows.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mEmailView.initMyProfile(success);
        } else {
            mEmailView.onFailed();
            mEmailView.hideDialog();
        }
    }

    @Override
    public void onSuccess(MyProfileSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            // The chat user id is the chumsId as a string, and that same string is passed to
            // GenerateTestUserSig to produce the signature.
            TUIKit.login(
                    success.getData().getChumsId().toString(),
                    GenerateTestUserSig.genTestUserSig(success.getData().getChumsId().toString()),
                    this
            );

            mEmailView.setUpMyProfile(success);
        }
    }

    @Override
    public void onFailed(ResponseBody body) {
        mEmailView.clearPassword();
        try {
            // The reset ensures that if the body is not JSON, the final null check reaches the
            // generic onFailed.
            mJSONObjectError = null;
            mJSONObjectError = new JSONObject(body.string());
            mEmailView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception e) {
            try {
                mEmailView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception er) {
                er.printStackTrace();
                try {
                    mEmailView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (mJSONObjectError != null && mJSONObjectError.has("message")) {
                        mEmailView.showMessage(mJSONObjectError.optString("message"));
                    } else {
                        mEmailView.onFailed();
                    }
                }
            }
            e.printStackTrace();
        }
        mEmailView.hideDialog();
    }

    @Override
    public void onFailure() {
        mEmailView.clearPassword();
        mEmailView.onFailed();
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        mEmailView.showMessage(errMsg);
    }

    @Override
    public void onSuccess(Object data) {
    }
}
