/*
 * Contract for creating a broadcast, reporting the outcome through the listener's callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.BroadcastParams;
import com.valtevio.android.data.restful.response.BroadcastSuccess;

import okhttp3.ResponseBody;

public interface BroadcastInt {

    interface broadcastListener {
        void onSuccess(BroadcastSuccess success);

        void onFailure();

        /**
         * Receives the error body when the server rejects the request with a non-2xx status.
         */
        void onFailed(ResponseBody errResponse);
    }

    void requestBroadcast(broadcastListener listener, Context context, BroadcastParams req);

}
