/*
 * Contract for the live summary request, which takes the same LiveHistoryParams as the history
 * call; its listener gets the body, the error body of a non-2xx reply, or a bare failure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.LiveHistoryParams;
import com.valtevio.android.data.restful.response.LiveSummarySuccess;

import okhttp3.ResponseBody;

public interface LiveSummaryInt {
    void requestLiveSummary(liveSummaryListener listener, Context context, LiveHistoryParams params);

    interface liveSummaryListener {
        void onSuccess(LiveSummarySuccess body);
        void onFailed(ResponseBody errorBody);
        void onFailure();
    }
}
