/*
 * Loads one page of top-up options for a payment method from the TOPUP service and hands the
 * asynchronous result to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.TopUpOptionsParams;
import com.valtevio.android.data.restful.response.TopUpOptionsSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpOptionsImpl implements TopUpOptionsInt {
    public TopUpOptionsImpl() {
        super();
    }

    public void requestTopUpOptions(final topUpOptionsListener listener, Context context, TopUpOptionsParams params) {
        Service restfulAPI = Client.getICCIService(context, ApiType.TOPUP);
        // Authorization, payment method id and page number all come from params and are passed
        // straight through. Paging is driven by the caller, who requests each page with a new
        // call.
        restfulAPI.getAllTopUpOptionsResponse(
                params.getAuthorization(), params.getPayment_method_id(), params.getPage()).enqueue(new Callback<TopUpOptionsSuccess>() {
            @Override
            public void onResponse(Call<TopUpOptionsSuccess> call, Response<TopUpOptionsSuccess> response) {
                // A 2xx status gives the parsed page to onSuccess; any other status gives the raw
                // error body to onFailed.
                if (response.isSuccessful())
                    listener.onSuccess(response.body());
                else
                    listener.onFailed(response.errorBody());
            }

            @Override
            public void onFailure(Call<TopUpOptionsSuccess> call, Throwable t) {
                // Transport or conversion errors arrive here with the cause dropped.
                listener.onFailure();
            }
        });
    }
}
