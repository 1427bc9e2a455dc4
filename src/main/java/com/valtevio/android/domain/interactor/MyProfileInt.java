/*
 * Contract for the profile request; a listener gets the parsed profile, the error body of a
 * non-2xx reply, or onFailure when nothing came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.MyProfileParams;
import com.valtevio.android.data.restful.response.MyProfileSuccess;

import okhttp3.ResponseBody;

public interface MyProfileInt {
    void requestMyProfile(myProfileListener listener, Context context, MyProfileParams params);

    interface myProfileListener {
        void onSuccess(MyProfileSuccess body);
        void onFailed(ResponseBody errorBody);
        void onFailure();
    }
}
