/*
 * Declares the password-change request and the listener that receives its result.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ChangePasswordParams;
import com.valtevio.android.data.restful.response.ChangePasswordSuccess;

import okhttp3.ResponseBody;

public interface ChangePasswordInt {

    void requestChangePassword( changePasswordListener listener, Context context, ChangePasswordParams params);

    /**
     * onSuccess gets the parsed body of a 2xx reply, onFailed gets the error body of any other
     * status, and onFailure is called when no response is received.
     */
    interface changePasswordListener {
        void onSuccess(ChangePasswordSuccess response);
        void onFailed(ResponseBody errorBody );
        void onFailure();
    }
}
