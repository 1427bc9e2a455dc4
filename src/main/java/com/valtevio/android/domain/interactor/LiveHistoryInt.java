/*
 * Contract for the paged live-history request; the listener separates a server error body
 * (onFailed) from a call that got no response (onFailure).
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.LiveHistoryParams;
import com.valtevio.android.data.restful.response.LiveHistorySuccess;

import okhttp3.ResponseBody;

public interface LiveHistoryInt {
    void requestLiveHistory(liveHistoryListener listener, Context context, LiveHistoryParams params);

    interface liveHistoryListener {
        void onSuccess(LiveHistorySuccess body);
        void onFailed(ResponseBody errorBody);
        void onFailure();
    }
}
