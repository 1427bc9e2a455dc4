/*
 * Contract for the register request. The listener distinguishes a parsed success body, an HTTP
 * error body and a call that got no reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.RegisterPhoneParams;
import com.valtevio.android.data.restful.response.RegisterPhoneSuccess;

import okhttp3.ResponseBody;

public interface RegisterInt {

    interface registerListener {

        void onSuccess(RegisterPhoneSuccess registerPhoneSuccess);

        /**
         * Called for non-2xx replies; the body stream can be read only once.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();

    }

    void requestRegister(registerListener listener, Context context, RegisterPhoneParams params);

}
