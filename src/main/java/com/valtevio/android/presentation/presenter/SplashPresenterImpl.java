/*
 * Runs the splash screen's start-up flow. It requests splash content, the country area codes, and
 * login by phone or by token, then passes successful replies to the SplashView. Replies count only
 * when their status equals the HTTP_REQUEST_SUCCESSFUL integer resource. Most outcomes that are
 * not handled, such as empty splash data, a parsed error or no response, fall back to the view's
 * initToken.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.LoginParams;
import com.valtevio.android.data.restful.request.LoginPhoneParams;
import com.valtevio.android.data.restful.response.AllCountrySuccess;
import com.valtevio.android.data.restful.response.LoginPhoneSuccess;
import com.valtevio.android.data.restful.response.LoginSuccess;
import com.valtevio.android.data.restful.response.SplashSuccess;
import com.valtevio.android.domain.interactor.AllCountryImpl;
import com.valtevio.android.domain.interactor.AllCountryInt;
import com.valtevio.android.domain.interactor.LoginImpl;
import com.valtevio.android.domain.interactor.LoginInt;
import com.valtevio.android.domain.interactor.LoginPhoneImpl;
import com.valtevio.android.domain.interactor.LoginPhoneInt;
import com.valtevio.android.domain.interactor.SplashImpl;
import com.valtevio.android.domain.interactor.SplashInt;
import com.valtevio.android.presentation.activity.view.SplashView;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One object listens to all four interactors, so the onSuccess overload that runs depends on the
 * response type, while onFailed and onFailure are shared by all of them.
 */
public class SplashPresenterImpl implements SplashPresenter, SplashInt.splashListener,
        AllCountryInt.allCountryListener, LoginPhoneInt.loginPhoneListener, LoginInt.loginListener{


    private SplashView mView;
    private Context mCtx;
    private JSONObject mJSONObjectError;
    private SplashInt mSplashInteractor;
    private AllCountryInt mGetAllCountryInteractor;
    private LoginPhoneInt mLoginPhoneInteractor;
    private LoginInt mLoginInteractor;

    public SplashPresenterImpl(SplashView mView, Context ctx)  {
        this.mView = mView;
        this.mCtx = ctx;
        this.mSplashInteractor = new SplashImpl();
        this.mGetAllCountryInteractor = new AllCountryImpl();
        this.mLoginPhoneInteractor = new LoginPhoneImpl();
        this.mLoginInteractor = new LoginImpl();
    }

    @Override
    public void onStart() {
        // The snackbar and permissions are set up first, then the network is checked, then the
        // first-open handling runs.
        mView.setUpSnackBar();
        mView.setUpPermissions();
        mView.checkNetwork();
        mView.initFirstOpen();
    }

    @Override
    public void initSplash() {
        mSplashInteractor.requestSplash(this, mCtx);
    }

    @Override
    public void initAreaCodes() {
        mGetAllCountryInteractor.requestAllCountry(this, mCtx);
    }

    @Override
    public void loginWithPhone(String phoneNumber, String password, String device, String location, String fcmToken) {
        LoginPhoneParams params = new LoginPhoneParams(phoneNumber,password,device, location, fcmToken);
        mLoginPhoneInteractor.requestLoginPhone(this,mCtx,params);
    }

    @Override
    public void loginWithToken(String type, String token, String device, String location, String fcmToken)  {
        LoginParams param = new LoginParams(type, token, device, location, fcmToken);
        mLoginInteractor.requestLogin(this, mCtx, param);
    }

    @Override
    public void onSuccess(SplashSuccess splashSuccess) {
        if(splashSuccess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // When the splash list is empty, the view skips the splash and goes straight to
            // initToken.
            if(splashSuccess.getData().size() > 0) {
                mView.setUpSplash(splashSuccess.getData());
            }else{
                mView.initToken();
            }
        }
    }

    @Override
    public void onSuccess(LoginPhoneSuccess loginPhoneSuccess) {
        SharePrefsUtils.put(mCtx, "user", "token", "Bearer " + loginPhoneSuccess.getAccessToken());
    }

    @Override
    public void onSuccess(AllCountrySuccess allCountrySuccess) {
        if(allCountrySuccess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            for(int i =0;i< allCountrySuccess.getData().size();i++){
                // The total country count is passed with every entry, so the view can tell when
                // the last one has arrived.
                mView.initCountryCodes(allCountrySuccess.getData().size(),allCountrySuccess.getData().get(i));
            }
        }
    }

    @Override
    public void onSuccess(LoginSuccess loginSuccess) {
        SharePrefsUtils.put(mCtx, "user", "token", "Bearer " + loginSuccess.getAccessToken());
    }

    @Override
    public void onFailed(ResponseBody responseBody) {
        mJSONObjectError = null;
        try {
            mJSONObjectError = new JSONObject(responseBody.string());
            mView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError
                    .getJSONObject("errors").getJSONArray("new_password").toString());
            mView.initToken();
        }catch (Exception e){
            try {
                mView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                mView.initToken();
            }catch (Exception er){
                er.printStackTrace();
                try {
                    mView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError
                            .getJSONObject("errors").getJSONArray("password").toString());
                    mView.initToken();
                } catch (Exception error){
                    error.printStackTrace();
                    try {
                        // A bare message of "Server Error" is not shown, and initToken is not
                        // called either, so the flow stops there.
                        if(!mJSONObjectError.getString("message").equals("Server Error")) {
                            mView.showMessage(mJSONObjectError.getString("message"));
                            mView.initToken();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                        mView.initToken();
                    }
                }
            }
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure() {
        // A request with no response body still moves on to initToken.
        mView.initToken();
    }
}
