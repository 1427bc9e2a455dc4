/*
 * Contract for requesting subscription options with a three-outcome listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.SubscribeOptionsParams;
import com.valtevio.android.data.restful.response.SubscribeOptionsSuccess;

import okhttp3.ResponseBody;

public interface SubscribeOptionsInt {
    void requestSubscribeOptions(subcribeOptionsListener listener, Context context, SubscribeOptionsParams params);

    /**
     * onSuccess gets the parsed 2xx body, onFailed gets the body of any other status, and
     * onFailure signals that no response was obtained.
     */
    interface subcribeOptionsListener {
        void onSuccess(SubscribeOptionsSuccess success);

        void onFailed(ResponseBody fail);

        void onFailure();
    }
}
