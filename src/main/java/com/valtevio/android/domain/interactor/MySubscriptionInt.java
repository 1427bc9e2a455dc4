/*
 * Contract for the subscription request; the listener gets the parsed body (its parameter is named
 * loginSuccess), the error body of a non-2xx reply, or a bare onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.MySubscriptionParams;
import com.valtevio.android.data.restful.response.MySubscriptionSuccess;

import okhttp3.ResponseBody;

public interface MySubscriptionInt {
    void requestMySubscription(mySubscriptionListener listener, Context context, MySubscriptionParams params);

    interface mySubscriptionListener{
        void onSuccess(MySubscriptionSuccess mySubscriptionSuccess);
        void onFailed(ResponseBody errorBody);
        void onFailure();
    }
}
