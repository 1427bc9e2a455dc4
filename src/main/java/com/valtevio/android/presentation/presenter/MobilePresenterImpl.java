/*
 * Runs phone login and registration. View events such as taps and number checks are passed back to
 * the view for local work, while onVerifySuccess, onCodeReceived and onTokenReceived start REST
 * requests with this presenter as the listener. A successful login or registration hands the view
 * a bearer token through initMyProfile. A successful profile fetch logs into IM with the user's
 * chums ID and passes the profile to the view. Error bodies are decoded in onFailed, which tries
 * several JSON shapes before falling back to a generic failure.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.LoginPhoneParams;
import com.valtevio.android.data.restful.request.MyProfileParams;
import com.valtevio.android.data.restful.request.RegisterPhoneParams;
import com.valtevio.android.data.restful.response.LoginPhoneSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.data.restful.response.RegisterPhoneSuccess;
import com.valtevio.android.domain.interactor.LoginPhoneImpl;
import com.valtevio.android.domain.interactor.LoginPhoneInt;
import com.valtevio.android.domain.interactor.MyProfileImpl;
import com.valtevio.android.domain.interactor.MyProfileInt;
import com.valtevio.android.domain.interactor.RegisterImpl;
import com.valtevio.android.domain.interactor.RegisterInt;
import com.valtevio.android.presentation.activity.view.MobileView;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.google.firebase.auth.PhoneAuthProvider;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements the register, login and profile listeners so one object receives all three REST
 * results. It also implements IUIKitCallBack so it can serve as the IM login callback.
 */
public class MobilePresenterImpl implements MobilePresenter, RegisterInt.registerListener, LoginPhoneInt.loginPhoneListener, MyProfileInt.myProfileListener, IUIKitCallBack {
    private static String TAG = "MobilePresenterImpl";
    private MobileView mMobileView;
    private Context mCtx;
    private RegisterInt mRegisterPhoneInteractor;
    private LoginPhoneInt mLoginPhoneInteractor;
    private MyProfileInt mMyProfileInteractor;
    /**
     * Reset to null at the start of each onFailed call, so a body left from an earlier failure is
     * never read when the current one cannot be parsed.
     */
    private JSONObject mJSONObjectError;

    public MobilePresenterImpl(MobileView mobileView, Context context) { //constructor
        mMobileView = mobileView;
        mCtx = context;
        mRegisterPhoneInteractor = new RegisterImpl();
        mLoginPhoneInteractor = new LoginPhoneImpl();
        mMyProfileInteractor = new MyProfileImpl();
    }

    @Override
    public void onStart() {
        mMobileView.setUpPermissions();
        mMobileView.setUpListeners();
        mMobileView.checkNetwork();
        mMobileView.initializeAuth();
    }

    @Override
    public void onTappedLogin( String mobile, String password) {
        //verify username and password
        mMobileView.initLogin( mobile, password);
    }

    @Override
    public void onVerifySuccess(String mobile ,String password, String device, String location, String fcmToken) {
        LoginPhoneParams params = new LoginPhoneParams(mobile, password, device, location, fcmToken);
        // The reply reaches onSuccess(LoginPhoneSuccess), or onFailed or onFailure on error.
        mLoginPhoneInteractor.requestLoginPhone(this, mCtx, params);
    }

    @Override
    public void onTappedRegister(String mobile) { //verify mobile number
        mMobileView.verifyNumber(mobile);
    }

    @Override
    public void onTappedVerification( String phoneNumber, PhoneAuthProvider.ForceResendingToken forceResendingToken) { //send verification code to your mobile number
        mMobileView.getVerificationCode( phoneNumber, forceResendingToken);
    }

    @Override
    public void onCodeReceived(String token, String password, String passwordConfirmation) { //register to api

        RegisterPhoneParams params = new RegisterPhoneParams(token, password, passwordConfirmation);
        // The reply reaches onSuccess(RegisterPhoneSuccess), or the same failure handlers as
        // login.
        mRegisterPhoneInteractor.requestRegister( this, mCtx, params);
    }

    @Override
    public void onTappedLayout() {
        mMobileView.hideKeyboard();
    }

    @Override
    public void onAuthSuccess() {
        mMobileView.showDialog();
    }

    @Override
    public void onTokenReceived(String token) {

        MyProfileParams params = new MyProfileParams(token);
        // The token goes into MyProfileParams exactly as passed; no "Bearer " prefix is added
        // here, unlike the success handlers that build one for the view.
        mMyProfileInteractor.requestMyProfile(this, mCtx, params);

    }

    @Override
    public void initLocation() {
        mMobileView.checkLocation();
    }

    @Override
    public void onResponse(String message) {
        mMobileView.showMessage(message);
    }

    @Override
    public void onSuccess(RegisterPhoneSuccess body) {

        // A successful registration both informs the user and starts the profile step with the
        // prefixed token; any other status does nothing.
        if (body.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mMobileView.showMessage("Successfully registered your mobile number");
            mMobileView.initMyProfile("Bearer " + body.getAccessToken());
        }
    }

    @Override
    public void onSuccess(LoginPhoneSuccess body) {
        if (body.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mMobileView.initMyProfile("Bearer " + body.getAccessToken());
        }
    }

    @Override
    public void onSuccess(MyProfileSuccess body) {
        if (body.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // IM login uses the chums ID both as the user ID and as the input to genTestUserSig.
            // Its result comes back to onSuccess(Object) and onError below, and setUpMyProfile
            // runs without waiting for it.
            TUIKit.login(body.getData().getChumsId().toString(), GenerateTestUserSig.genTestUserSig(body.getData().getChumsId().toString()), this);
            mMobileView.setUpMyProfile(body);
        }
    }

    @Override
    public void onFailed(ResponseBody failed) {

        // The password is cleared on every failure with a body, before any decoding is tried.
        mMobileView.clearPassword();
        mJSONObjectError = null;

        try {
            // Each shape is tried only if the previous one threw: first message plus the
            // errors.password array, e.g. {"message":"Invalid","errors":{"password":["too
            // short"]}} shows Invalid and ["too short"] on two lines; then error.message; then
            // errors.phone_no. If none fits, the view's onFailed is called.
            mJSONObjectError = new JSONObject(failed.string());
            mMobileView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());

        }catch (Exception e){
            // If the body never parsed, mJSONObjectError is still null, so this attempt and the
            // next both throw and the view's generic failure runs.
            try {
                mMobileView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            }catch (Exception e1){
                try{
                    mMobileView.showMessage(mJSONObjectError.getJSONObject("errors").getString("phone_no"));
                }catch (Exception e2){
                    mMobileView.onFailed();
                    e2.printStackTrace();
                }
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        // The dialog is hidden after every branch, whichever message was shown.
        mMobileView.hideDialog();
    }

    @Override
    public void onFailure() {
        // A request that got no response clears the password and shows the generic failure.
        mMobileView.clearPassword();
        mMobileView.onFailed();
    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        // IM login errors from the profile step are shown to the user as the SDK's message text;
        // IM login success needs no action here.
        mMobileView.showMessage(errMsg);
    }
}
