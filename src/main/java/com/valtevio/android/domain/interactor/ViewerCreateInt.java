/*
 * Contract for creating a viewer. The listener separates a successful reply, an HTTP error reply
 * passed as its raw body, and a call that got no usable response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;

import okhttp3.ResponseBody;

public interface ViewerCreateInt {
    interface viewerCreateListener{
        void onSuccess(ViewerCreateSuccess viewerCreateSuccess);
        void onFailed(ResponseBody error);
        void onFailure();
    }

    void requestViewerCreate(viewerCreateListener listener, Context context, ViewerCreateParams viewerCreateParams);
}
