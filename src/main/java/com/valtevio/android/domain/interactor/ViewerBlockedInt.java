/*
 * Contract for blocking a viewer. The listener separates a successful reply, an HTTP error reply
 * passed as its raw body, and a call that got no usable response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ViewerBlockedParams;
import com.valtevio.android.data.restful.response.ViewerBlockedSuccess;

import okhttp3.ResponseBody;

public interface ViewerBlockedInt {
    interface blockViewerListener{
        void onSuccess(ViewerBlockedSuccess viewerBlockedSuccess);
        void onFailed(ResponseBody error);
        void onFailure();
    }

    void requestViewerBlock(blockViewerListener listener, Context context, ViewerBlockedParams viewerBlockedParams);
}
