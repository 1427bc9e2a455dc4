/*
 * Reads one setting chosen by the slug held in the params, using the SETTING service and the
 * caller's authorization. The call is enqueued, and the outcome is later split into success, HTTP
 * error or no reply for the settingBySlugListener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.SettingBySlugParams;
import com.valtevio.android.data.restful.response.SettingBySlugSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingBySlugImpl implements SettingBySlugInt {

    @Override
    public void requestSettingBySlug(final settingBySlugListener listener, Context context, SettingBySlugParams params) {
        Call<SettingBySlugSuccess> settingBySlugSuccessCall = Client.getICCIService(context, ApiType.SETTING)
                .getSettingBySlug(params.getAuthorization(), params.getSlug());
        settingBySlugSuccessCall.enqueue(new Callback<SettingBySlugSuccess>() {
            @Override
            public void onResponse(Call<SettingBySlugSuccess> call, Response<SettingBySlugSuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<SettingBySlugSuccess> call, Throwable t) {
                // The cause of the failure is not passed to the listener.
                listener.onFailure();
            }
        });

    }

}
