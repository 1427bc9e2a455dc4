/*
 * Defines an asynchronous viewer-update request. Its outcome comes back through one of three
 * listener callbacks: a parsed success object, a raw error body, or a call with no data at all.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ViewerUpdateParams;
import com.valtevio.android.data.restful.response.ViewerUpdateSuccess;

import okhttp3.ResponseBody;

public interface ViewerUpdateInt {
    interface viewerUpdateListener {
        void onSuccess(ViewerUpdateSuccess success);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestViewerUpdate(viewerUpdateListener listener, final Context context, ViewerUpdateParams params);
}
