/*
 * Contract for fetching a viewer list. The listener receives the parsed list on a 2xx reply, the
 * raw error body on another status, or a bare failure call with no usable response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ViewerListParams;
import com.valtevio.android.data.restful.response.ViewerListSuccess;

import okhttp3.ResponseBody;

public interface ViewerListInt {
    interface viewerListListener{
        void onSuccess(ViewerListSuccess viewerListSuccess);
        void onFailed(ResponseBody error);
        void onFailure();
    }

    void requestViewerList(viewerListListener listener, Context context, ViewerListParams viewerListParams);
}
