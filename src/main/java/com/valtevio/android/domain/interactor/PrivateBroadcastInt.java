/*
 * Contract for requesting a private broadcast from PrivateBroadcastParams.
 * privateBroadcastListener later receives a parsed success, the raw body of an HTTP error, or a
 * failure with no reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.PrivateBroadcastParams;
import com.valtevio.android.data.restful.response.PrivateBroadcastSuccess;

import okhttp3.ResponseBody;

public interface PrivateBroadcastInt {
    interface privateBroadcastListener {
        void onSuccess(PrivateBroadcastSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestPrivateBroadcast(privateBroadcastListener listener, Context context, PrivateBroadcastParams params);

}
