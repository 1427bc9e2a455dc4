/*
 * Contract for the token-based login; its listener receives the parsed success, the error body of
 * a non-2xx reply, or a no-response failure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.LoginParams;
import com.valtevio.android.data.restful.response.LoginSuccess;

import okhttp3.ResponseBody;

public interface LoginInt {
    void requestLogin(loginListener listener, Context context, LoginParams loginParams);

    interface loginListener{
        void onSuccess(LoginSuccess loginSuccess);
        void onFailed(ResponseBody errorBody);
        void onFailure();
    }
}
