/*
 * Contract for claiming an advertisement reward, reported asynchronously through three callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.AdvertisementRewardParams;
import com.valtevio.android.data.restful.response.AdvertisementRewardSuccess;

import okhttp3.ResponseBody;

public interface AdvertisementRewardInt {

    interface advertisementListener {
        void onSuccess(AdvertisementRewardSuccess success);

        /**
         * Called when the request never produced an HTTP response, such as on a network error.
         */
        void onFailure();

        void onFailed(ResponseBody errResponse);
    }

    void requestAdvertisementReward(advertisementListener listener, Context context, AdvertisementRewardParams req);

}
