/*
 * Contract for the reset-password request, whose listener receives one of three outcomes.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ResetPasswordParams;
import com.valtevio.android.data.restful.response.ResetPasswordSuccess;

import okhttp3.ResponseBody;

public interface ResetPasswordInt {

    interface resetPasswordListener {

        void onSuccess(ResetPasswordSuccess resetPasswordSuccess);

        /**
         * Called for non-2xx replies with the raw error body.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();

    }

    void requestResetPassword(resetPasswordListener listener, Context context, ResetPasswordParams params);

}
