/*
 * Contract for phone-number login; its listener tells a server answer with a non-2xx code
 * (onFailed, with error body) apart from no answer at all (onFailure).
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.LoginPhoneParams;
import com.valtevio.android.data.restful.response.LoginPhoneSuccess;

import okhttp3.ResponseBody;

public interface LoginPhoneInt {
    void requestLoginPhone(loginPhoneListener listener, Context context, LoginPhoneParams params);

    interface loginPhoneListener{
        void onSuccess(LoginPhoneSuccess loginSuccess);
        void onFailed(ResponseBody errorBody);
        void onFailure();
    }
}
