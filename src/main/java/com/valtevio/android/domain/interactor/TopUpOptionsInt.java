/*
 * Contract for paged top-up option requests.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.TopUpOptionsParams;
import com.valtevio.android.data.restful.response.TopUpOptionsSuccess;

import okhttp3.ResponseBody;

public interface TopUpOptionsInt {
    void requestTopUpOptions(topUpOptionsListener listener, Context context, TopUpOptionsParams params);

    /**
     * onSuccess gets a parsed page, onFailed gets the body of a non-2xx reply, and onFailure
     * carries no detail.
     */
    interface topUpOptionsListener {
        void onSuccess(TopUpOptionsSuccess success);

        void onFailed(ResponseBody fail);

        void onFailure();
    }
}
