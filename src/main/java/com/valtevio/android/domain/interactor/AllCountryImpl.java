/*
 * Loads the full country list from the ApiType.REGISTER service, with no authorization or
 * parameters. The call is enqueued, so requestAllCountry returns at once and the listener hears
 * the result later. A 2xx status gives onSuccess with the parsed body, another status gives
 * onFailed with the error body, and a transport failure gives onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.response.AllCountrySuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCountryImpl implements AllCountryInt {

    public AllCountryImpl() {
    }

    @Override
    public void requestAllCountry(final allCountryListener listener, Context context) {
        Service ICCIService = Client.getICCIService(context, ApiType.REGISTER);
        Call<AllCountrySuccess> call = ICCIService.getAllCountryResponse();

        call.enqueue(new Callback<AllCountrySuccess>() {
            @Override
            public void onResponse(Call<AllCountrySuccess> call, Response<AllCountrySuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<AllCountrySuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
