/*
 * Requests a single gift by id from the GIFT API, sending the authorization and id taken from
 * GiftIDParams. The call runs asynchronously, and its callback maps the result onto the listener:
 * onSuccess for a 2xx status, onFailed with the raw error body for other statuses, and onFailure
 * when no response came.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.GiftIDParams;
import com.valtevio.android.data.restful.response.GiftIDSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftIDImpl implements GiftIDInt {


    @Override
    public void requestGiftID(final giftIDlistener listener, final Context context, GiftIDParams giftIDParams) {
        Service service = Client.getICCIService(context, ApiType.GIFT);

        // Both getters are read when the call is created, before it is queued.
        service.getGiftIDResponse(giftIDParams.getAuthorization(), giftIDParams.getId()).enqueue(new Callback<GiftIDSuccess>() {
            @Override
            public void onResponse(Call<GiftIDSuccess> call, Response<GiftIDSuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<GiftIDSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
