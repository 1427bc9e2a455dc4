/*
 * Contract for requesting a page of the broadcaster list, with results returned through the
 * listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.BroadcasterListParams;
import com.valtevio.android.data.restful.response.BroadcasterListSuccess;

import okhttp3.ResponseBody;

public interface BroadcasterListInt {

    interface broadcasterListListener {
        void onSuccess(BroadcasterListSuccess success);

        void onFailure();

        /**
         * Gets the error body of a non-2xx response; onFailure handles requests that got no
         * response.
         */
        void onFailed(ResponseBody errResponse);
    }

    void requestBroadcasterList(broadcasterListListener listener, Context context, BroadcasterListParams req);

}
