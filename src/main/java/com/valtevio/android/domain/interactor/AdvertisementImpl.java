/*
 * Fetches the advertisement response synchronously and reports it through the listener.
 * requestAdvertisement blocks its thread on execute(), so it should not run on the main thread. A
 * 2xx status goes to onSuccess with the parsed body, and any other status goes to onFailed with
 * the raw error body.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.AdvertisementParams;
import com.valtevio.android.data.restful.response.AdvertisementSuccess;
import com.valtevio.android.presentation.model.ApiType;

import java.io.IOException;

import retrofit2.Response;

public class AdvertisementImpl implements AdvertisementInt {

    public AdvertisementImpl() {
    }

    @Override
    public void requestAdvertisement(final advertisementListener listener, Context context, AdvertisementParams req) {
        Service service = Client.getICCIService(context, ApiType.ADVERTISEMENT);
        try {
            Response<AdvertisementSuccess> advertisement = service.getAdvertisementResponse(req.getAuthorization()).execute();
            if (advertisement.isSuccessful()) {
                listener.onSuccess(advertisement.body());
            } else {
                listener.onFailed(advertisement.errorBody());
            }
        } catch (IOException e) {
            // An IOException is printed and reported through onFailure.
            e.printStackTrace();
            listener.onFailure();
        }
    }
}
