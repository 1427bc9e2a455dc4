/*
 * Contract for updating a PK broadcast from PkBroadcastUpdateParams. pkUpdateListener later
 * receives a parsed BroadcastUpdatePkSuccess, the raw body of an HTTP error, or a failure with no
 * reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.PkBroadcastUpdateParams;
import com.valtevio.android.data.restful.response.BroadcastUpdatePkSuccess;

import okhttp3.ResponseBody;

public interface PkUpdateBroadcastInt {
    interface pkUpdateListener {
        void onSuccess(BroadcastUpdatePkSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestPkBroadcastUpdate(pkUpdateListener listener, Context context, PkBroadcastUpdateParams params);

}
