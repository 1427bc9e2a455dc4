/*
 * Contract for the splash request and its three-way result callback.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.response.SplashSuccess;

import okhttp3.ResponseBody;

public interface SplashInt {
    /**
     * onFailed receives the body of a non-2xx HTTP response; onFailure means no usable response
     * arrived.
     */
    public interface splashListener {
        void onSuccess(SplashSuccess success);

        void onFailed(ResponseBody fail);

        void onFailure();
    }

    void requestSplash(splashListener listener, Context context);
}
