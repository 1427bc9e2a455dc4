/*
 * Contract for fetching a page of blocked viewers. The listener gets the parsed page on a 2xx
 * reply, the raw error body on another status, or a bare failure call.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ViewerBlockedListParams;
import com.valtevio.android.data.restful.response.ViewerBlockedListSuccess;

import okhttp3.ResponseBody;

public interface ViewerBlockedListInt {
    interface blockViewerListListener{
        void onSuccess(ViewerBlockedListSuccess viewerBlockedListSuccess);
        void onFailed(ResponseBody error);
        void onFailure();
    }

    void requestBlockedViewerList(blockViewerListListener listener, Context context, ViewerBlockedListParams viewerBlockedListParams);
}
