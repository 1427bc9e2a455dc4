/*
 * Contract for posting a subscription, with a listener for the three possible outcomes.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.SubscribeParams;
import com.valtevio.android.data.restful.response.SubscribeSuccess;

import okhttp3.ResponseBody;

public interface SubscribeInt {
    void requestSubscribe(subscribeListener listener, Context context, SubscribeParams params);

    /**
     * onFailed carries the body of a non-2xx response; onFailure carries nothing.
     */
    interface subscribeListener {
        void onSuccess(SubscribeSuccess success);

        void onFailed(ResponseBody fail);

        void onFailure();
    }
}
