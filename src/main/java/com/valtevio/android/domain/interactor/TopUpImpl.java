/*
 * Requests top-up data from the TOPUP service using only the authorization from TopUpParams, and
 * passes the asynchronous result to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.TopUpParams;
import com.valtevio.android.data.restful.response.TopUpSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpImpl implements TopUpInt {
    public TopUpImpl() {
        super();
    }

    public void requestTopUp(final topUpListener listener, Context context, TopUpParams params) {
        Service restfulAPI = Client.getICCIService(context, ApiType.TOPUP);

        // The request carries no body, only the authorization. The method returns immediately, and
        // the listener fires later.
        restfulAPI.getTopUpResponse(params.getAuthorization()).enqueue(new Callback<TopUpSuccess>() {
            @Override
            public void onResponse(Call<TopUpSuccess> call, Response<TopUpSuccess> response) {
                // Only a 2xx status yields onSuccess; every other status hands the error body to
                // onFailed.
                if (response.isSuccessful())
                    listener.onSuccess(response.body());
                else
                    listener.onFailed(response.errorBody());
            }

            @Override
            public void onFailure(Call<TopUpSuccess> call, Throwable t) {
                // The Throwable is not passed on.
                listener.onFailure();
            }
        });
    }
}
