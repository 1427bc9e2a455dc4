/*
 * Fetches the options of one VIP package from the SUBSCRIPTION service, passing the authorization
 * and package id from the params, and relays the asynchronous outcome to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.SubscribeOptionsParams;
import com.valtevio.android.data.restful.response.SubscribeOptionsSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscribeOptionsImpl implements SubscribeOptionsInt {
    public SubscribeOptionsImpl() {
        super();
    }

    public void requestSubscribeOptions(final subcribeOptionsListener listener, Context context, SubscribeOptionsParams params) {
        Service restfulAPI = Client.getICCIService(context, ApiType.SUBSCRIPTION);
        // No body is built here; both values travel as call arguments, so params must hold them
        // before the call. The method returns before any listener callback runs.
        restfulAPI.getSubscribeOptionResponse(
                params.getAuthorization(), params.getVip_package_id()).enqueue(new Callback<SubscribeOptionsSuccess>() {
            @Override
            public void onResponse(Call<SubscribeOptionsSuccess> call, Response<SubscribeOptionsSuccess> response) {
                // A 2xx status delivers the parsed body; any other status delivers the raw error
                // body to onFailed.
                if (response.isSuccessful())
                    listener.onSuccess(response.body());
                else
                    listener.onFailed(response.errorBody());
            }

            @Override
            public void onFailure(Call<SubscribeOptionsSuccess> call, Throwable t) {
                // Transport or conversion failures reach onFailure without the cause.
                listener.onFailure();
            }
        });
    }
}
