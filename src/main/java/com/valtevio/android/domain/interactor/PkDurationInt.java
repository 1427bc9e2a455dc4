/*
 * Contract for requesting a page of PK durations. The result is reported asynchronously through
 * pkDurationListener's success, error-body and no-reply callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.PkDurationParams;
import com.valtevio.android.data.restful.response.PkDurationSuccess;

import okhttp3.ResponseBody;

public interface PkDurationInt {
    interface pkDurationListener {
        void onSuccess(PkDurationSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestPkDuration(pkDurationListener listener, Context context, PkDurationParams params);

}
