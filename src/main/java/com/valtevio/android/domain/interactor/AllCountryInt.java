/*
 * Contract for fetching the country list; results arrive through the listener instead of a return
 * value.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.response.AllCountrySuccess;

import okhttp3.ResponseBody;

public interface AllCountryInt {
    // ini adalah interface  listener untuk return response nya,
    interface allCountryListener {
        void onSuccess(AllCountrySuccess success);

        void onFailure();

        /**
         * Receives the raw error body when the server answers with a non-2xx status.
         */
        void onFailed(ResponseBody errResponse);
    }

    void requestAllCountry(allCountryListener listener, Context context);

}
