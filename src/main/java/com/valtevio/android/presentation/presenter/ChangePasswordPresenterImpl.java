/*
 * Presenter for the change-password screen, which packs the user's entries into a request, hands
 * it to an interactor and turns the reply into view updates. It registers itself as the
 * interactor's listener, so the outcome comes back through onSuccess, onFailed or onFailure. A
 * success whose status matches the app's success code hides the progress dialog, shows the server
 * message and logs the user out. An error body is parsed as JSON and probed for several known
 * shapes until one yields a message.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ChangePasswordParams;
import com.valtevio.android.data.restful.response.ChangePasswordSuccess;
import com.valtevio.android.domain.interactor.ChangePasswordImpl;
import com.valtevio.android.domain.interactor.ChangePasswordInt;
import com.valtevio.android.presentation.activity.view.ChangePasswordView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter, ChangePasswordInt.changePasswordListener {

    private ChangePasswordView mChangePasswordView;
    private Context mCtx;
    /**
     * Holds the parsed error body of the latest failure. It is reset to null before each parse, so
     * a body from an earlier failure is never shown again.
     */
    private JSONObject mJSONObjectError;
    private static String TAG = "ChangePasswordPresenterImpl";
    private ChangePasswordInt mChangePasswordInteractor;
    public ChangePasswordPresenterImpl(ChangePasswordView mChangePasswordView, Context mCtx) {
        this.mChangePasswordView = mChangePasswordView;
        this.mCtx = mCtx;
        // The interactor is created here rather than passed in, so each presenter owns one
        // instance for its whole life.
        mChangePasswordInteractor = new ChangePasswordImpl();
    }

    @Override
    public void onStart() {
        //initialize ads
        mChangePasswordView.initializeAds();
    }

    @Override
    public void onTappedConfirm(String authToken, String currentPassword, String newPassword, String confirmNewPassword) {
        ChangePasswordParams changePasswordParams = new ChangePasswordParams(authToken, currentPassword, newPassword, confirmNewPassword);
        // Passing this as the listener means the result arrives later through the callbacks below,
        // not as a return value.
        mChangePasswordInteractor.requestChangePassword(this, mCtx, changePasswordParams);
    }

    @Override
    public void onSuccess(ChangePasswordSuccess changePasswordSuccess) {
        // The status is compared with the HTTP_REQUEST_SUCCESSFUL integer resource; any other
        // status leaves the dialog and the screen unchanged.
        if (changePasswordSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            //hides our progressbar
            mChangePasswordView.hideDialog();

            //show message
            mChangePasswordView.showMessage(changePasswordSuccess.getMessage());

            //log user out
            mChangePasswordView.logOut();
        }
    }

    @Override
    public void onFailed(ResponseBody errorBody) {
        try {
            mJSONObjectError = null;
            // OkHttp's ResponseBody.string() consumes the body, so it is read once here. For
            // example, {"message":"Invalid","errors":{"new_password":["too short"]}} shows
            // Invalid, a newline, then ["too short"]. If reading or parsing fails, the field stays
            // null, every fallback throws and is caught, and only the dialog is hidden.
            mJSONObjectError = new JSONObject(errorBody.string());
            //new password
            mChangePasswordView.showMessage(mJSONObjectError.getString("message")+"\n"+mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception new_password) {
            // Fallbacks run in order: errors.new_password, error.message, errors.password,
            // errors.old_password, then the top-level message. The first shape that parses is shown.
            try {
                mChangePasswordView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception old_password) {
                old_password.printStackTrace();
                try { //password
                    mChangePasswordView.showMessage(mJSONObjectError.getString("message")+"\n"+mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception password) {
                    password.printStackTrace();
                    try { //old password
                        mChangePasswordView.showMessage(mJSONObjectError.getString("message")+"\n"+mJSONObjectError.getJSONObject("errors").getJSONArray("old_password").toString());
                    } catch (Exception unAuthRequest) {
                        unAuthRequest.printStackTrace();
                        try { //unauthenticated request
                            mChangePasswordView.showMessage(mJSONObjectError.getString("message"));
                        } catch (Exception confirmedPassword) {
                            confirmedPassword.printStackTrace();
                        }
                    }
                }
            }
            new_password.printStackTrace();
        }
        // Runs after whichever branch matched, so the progress dialog closes even when no message
        // could be built.
        mChangePasswordView.hideDialog();
    }

    @Override
    public void onFailure() {
        // A failure without a body only closes the dialog and shows no message.
        mChangePasswordView.hideDialog();
    }
}
