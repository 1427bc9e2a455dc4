/*
 * Presenter for the change-phone-number screen, which routes taps and verification events to the
 * view and sends the final change request through an interactor. Phone verification is handed to
 * the view: a tap asks it to verify the number or to fetch a code, optionally with a Firebase
 * resend token. onCodeReceived then builds the request from the authorization, new number and
 * password pair. The interactor reports back through onSuccess, onFailed or onFailure, which show
 * messages, close the progress dialog and, on success, log the user out.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ChangePhoneNumberParams;
import com.valtevio.android.data.restful.response.ChangePhoneNumberSuccess;
import com.valtevio.android.domain.interactor.ChangePhoneNumberImpl;
import com.valtevio.android.domain.interactor.ChangePhoneNumberInt;
import com.valtevio.android.presentation.activity.view.ChangePhoneView;
import com.google.firebase.auth.PhoneAuthProvider;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ChangePhonePresenterImpl implements ChangePhonePresenter, ChangePhoneNumberInt.changePhoneNumberListener {
    private ChangePhoneView mChangePhoneView;
    /**
     * Parsed error body of the latest failure, cleared before each parse so an earlier body is not
     * reused.
     */
    private JSONObject mJSONObjectError;
    private static String TAG = "ChangePhonePresenterImpl";
    private Context mCtx;
    private ChangePhoneNumberInt mChangePhoneNumberInteractor;

    public ChangePhonePresenterImpl(ChangePhoneView mChangePhoneView, Context mCtx) {
        this.mChangePhoneView = mChangePhoneView;
        this.mCtx = mCtx;
        // Created here rather than passed in, so the presenter owns its interactor for its whole
        // life.
        mChangePhoneNumberInteractor = new ChangePhoneNumberImpl();
    }

    @Override
    public void onStart() {
        //setup all the event listeners
        mChangePhoneView.setUpListeners();
        //check if user has network on start
        mChangePhoneView.checkNetwork();
        //initialize ads
        mChangePhoneView.initializeAds();
    }

    @Override
    public void onTappedChangePassword(String phoneNumber) {
        // Verification is delegated to the view, and the presenter does not keep the number.
        mChangePhoneView.verifyNumber(phoneNumber);

    }

    @Override
    public void onTappedVerification(String phoneNumber, PhoneAuthProvider.ForceResendingToken token) {
        // The resend token is passed to the view unchanged, and the presenter stores no
        // verification state between calls.
        mChangePhoneView.getVerificationCode(phoneNumber, token);
    }

    @Override
    public void onCodeReceived(String authorization, String phoneNumber, String password, String passwordConfirmation) {
        ChangePhoneNumberParams changePhoneNumberParams = new ChangePhoneNumberParams(authorization, phoneNumber, password, passwordConfirmation);
        // This is the only place the change request is sent; it needs the token from the earlier
        // verification step.
        mChangePhoneNumberInteractor.requestChangePhoneNumber(this, mCtx, changePhoneNumberParams);
    }
    @Override
    public void onTappedLayout() {
        mChangePhoneView.hideKeyboard();
    }

    @Override
    public void onResponse(String message) {
        mChangePhoneView.showMessage(message);
    }

    @Override
    public void onAuthSuccess() {
        // The dialog opened here is closed again in the result callbacks below.
        mChangePhoneView.showDialog();
    }

    @Override
    public void onSuccess(ChangePhoneNumberSuccess changePhoneNumberSuccess) {
        // Only a status equal to the HTTP_REQUEST_SUCCESSFUL resource closes the dialog and logs
        // out; any other status changes nothing.
        if (changePhoneNumberSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            //hides our progressbar
            mChangePhoneView.hideDialog();

            //show message
            mChangePhoneView.showMessage(changePhoneNumberSuccess.getMessage());

            //log user out
            mChangePhoneView.logOut();
        }
    }

    @Override
    public void onFailed(ResponseBody errorBody) {
        try {
            mJSONObjectError = null;
            // For example, {"error":{"message":"Expired"}} fails the first lookup, since there is
            // no errors.new_password, and the next fallback shows Expired. If the body cannot be
            // read or parsed, the field stays null and every fallback throws and is caught.
            mJSONObjectError = new JSONObject(errorBody.string());
            //new password
            mChangePhoneView.showMessage(mJSONObjectError.getString("message")+"\n"+mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception new_password) {
            try { //unauthenticated
                mChangePhoneView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception unauthorized) {
                unauthorized.printStackTrace();
                try { //password
                    mChangePhoneView.showMessage(mJSONObjectError.getString("message")+"\n"+mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception password) {
                    password.printStackTrace();
                    try {
                        // Only the exact message "Unauthenticated." produces text here, replaced
                        // by a generic retry message; any other top-level message shows nothing in
                        // this branch.
                        if (mJSONObjectError.getString("message").equals("Unauthenticated.")) {
                            mChangePhoneView.showMessage("Error occurred... Please try again!");
                        }
                    } catch (Exception unAuthRequest) {
                        unAuthRequest.printStackTrace();
                    }
                }
            }
            new_password.printStackTrace();
        }
        // Runs whichever branch matched, so the progress dialog always closes after an error body.
        mChangePhoneView.hideDialog();
    }

    @Override
    public void onFailure() {
        mChangePhoneView.hideDialog();
        // Unlike onFailed, a failure without a body also notifies the view through its onFailed
        // after closing the dialog.
        mChangePhoneView.onFailed();
    }
}
