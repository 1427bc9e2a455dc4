/*
 * Contract for the top-up request and its listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.TopUpParams;
import com.valtevio.android.data.restful.response.TopUpSuccess;

import okhttp3.ResponseBody;

public interface TopUpInt {
    void requestTopUp(topUpListener listener, Context context, TopUpParams params);

    /**
     * Three outcomes: a parsed body, a non-2xx error body, or a failure with no detail.
     */
    interface topUpListener {
        void onSuccess(TopUpSuccess success);

        void onFailed(ResponseBody fail);

        void onFailure();
    }
}
