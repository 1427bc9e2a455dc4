/*
 * Contract for changing a broadcast's status, answered asynchronously through the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;

import okhttp3.ResponseBody;

public interface BroadcastUpdateInt {

    /**
     * BroadcastUpdateImpl calls exactly one of these three methods per request, from either
     * onResponse or onFailure.
     */
    interface broadcastUpdateListeners {
        void onSuccess(BroadcastUpdateSuccess success);

        void onFailure();

        void onFailed(ResponseBody errResponse);
    }

    void requestBroadcastUpdate(broadcastUpdateListeners listener, Context context, BroadcastUpdateParams req);

}
