/*
 * Contract for creating a PK broadcast from PkCreateBroadcastParams. The outcome arrives later
 * through pkCreateBroadcastListener as a parsed success, an HTTP error body, or a failure with no
 * reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.PkCreateBroadcastParams;
import com.valtevio.android.data.restful.response.PkCreateBroadcastSuccess;

import okhttp3.ResponseBody;

public interface PkCreateBroadcastInt {
    interface pkCreateBroadcastListener {
        void onSuccess(PkCreateBroadcastSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestCreateBroadcastPk(pkCreateBroadcastListener listener, Context context, PkCreateBroadcastParams params);
}
