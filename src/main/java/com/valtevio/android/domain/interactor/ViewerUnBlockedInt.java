/*
 * Contract for unblocking a viewer. The listener separates a successful reply, an HTTP error reply
 * passed as its raw body, and a call that got no usable response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ViewerUnBlockedParams;
import com.valtevio.android.data.restful.response.ViewerUnBlockedSuccess;

import okhttp3.ResponseBody;

public interface ViewerUnBlockedInt {
    interface unBlockViewerListener{
        void onSuccess(ViewerUnBlockedSuccess viewerUnBlockedSuccess);
        void onFailed(ResponseBody error);
        void onFailure();
    }

    void requestUnBlockViewer(unBlockViewerListener listener, Context context, ViewerUnBlockedParams viewerUnBlockedParams);
}
