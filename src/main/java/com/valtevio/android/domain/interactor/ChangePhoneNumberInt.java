/*
 * Declares the phone number change request and the listener for its three possible outcomes.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ChangePhoneNumberParams;
import com.valtevio.android.data.restful.response.ChangePhoneNumberSuccess;

import okhttp3.ResponseBody;

public interface ChangePhoneNumberInt {
    void requestChangePhoneNumber( changePhoneNumberListener listener, Context context, ChangePhoneNumberParams params);

    /**
     * onFailed means the server answered with a non-2xx status; onFailure means no response
     * arrived, for example on a network error.
     */
    interface changePhoneNumberListener {
        void onSuccess(ChangePhoneNumberSuccess response);
        void onFailed(ResponseBody errorBody );
        void onFailure();
    }
}
