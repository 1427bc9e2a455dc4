/*
 * Contract for the advertisement request; the result returns through one of the listener's three
 * callbacks rather than a return value.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.AdvertisementParams;
import com.valtevio.android.data.restful.response.AdvertisementSuccess;

import okhttp3.ResponseBody;

public interface AdvertisementInt {

    interface advertisementListener {
        void onSuccess(AdvertisementSuccess success);

        void onFailure();

        /**
         * Receives the unparsed error body of a non-2xx response.
         */
        void onFailed(ResponseBody errResponse);
    }

    void requestAdvertisement(advertisementListener listener, Context context, AdvertisementParams req);

}
