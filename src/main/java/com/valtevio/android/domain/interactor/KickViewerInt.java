/*
 * Contract for the kick request; in KickViewerImpl exactly one of the three listener methods runs
 * per request.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.response.KickViewerSuccess;

import okhttp3.ResponseBody;

public interface KickViewerInt {
    void requestKickViewer(Context context,
                           String token,
                           int broadcastId,
                           int userId,
                           kickViewerListener listener);

    interface kickViewerListener{
        void onSuccess(KickViewerSuccess body);
        /**
         * Receives the error body when the server answers with a non-2xx code.
         */
        void onFail(ResponseBody errorBody);
        void onFailure();
    }
}
