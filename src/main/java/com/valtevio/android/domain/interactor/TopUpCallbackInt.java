/*
 * Contract for reporting a purchase result to the server, with a listener for its three outcomes.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.TopUpCallbackParams;
import com.valtevio.android.data.restful.response.TopUpCallBackSuccess;

import okhttp3.ResponseBody;

public interface TopUpCallbackInt {
    void requestTopUpCallback(topUpCallbackListener listener, Context context, TopUpCallbackParams params);

    /**
     * onFailed receives the body of a non-2xx reply; onFailure means the call failed before any
     * usable response arrived.
     */
    interface topUpCallbackListener {
        void onSuccess(TopUpCallBackSuccess success);

        void onFailed(ResponseBody fail);

        void onFailure();
    }
}
