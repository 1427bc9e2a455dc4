/*
 * Contract for requesting the PK broadcast list: the caller passes a listener, a Context and
 * request params. The outcome arrives later through the listener's three callbacks, not as a
 * return value.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.PkBroadcastListParams;
import com.valtevio.android.data.restful.response.PkBroadcastListSuccess;

import okhttp3.ResponseBody;

public interface PkBroadcastListInt {
    interface pkBroadcastListListener {
        void onSuccess(PkBroadcastListSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestPkBroadcastList(pkBroadcastListListener listener, Context context, PkBroadcastListParams params);
}
