/*
 * Contract for fetching a page of news, with the result delivered through the listener's
 * callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.NewsParams;
import com.valtevio.android.data.restful.response.NewsSuccess;

import okhttp3.ResponseBody;

public interface AllNewsInt {

    interface allNewsListener {
        void onSuccess(NewsSuccess success);

        /**
         * Gets the error body of a non-2xx response; onFailure covers requests that got no
         * response.
         */
        void onFailed(ResponseBody errResponse);

        void onFailure();
    }

    void requestAllNews(allNewsListener listener, Context context, NewsParams req);

}
