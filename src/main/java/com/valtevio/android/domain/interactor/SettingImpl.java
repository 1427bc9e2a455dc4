/*
 * Requests a page of settings selected by name from the SETTING service, sending the
 * authorization, name and page from the params. The enqueued call reports to one of the three
 * settingListener methods.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingImpl implements SettingInt {

    @Override
    public void requestSetting(final settingListener listener, Context context, SettingParams params) {
        Call<SettingSuccess> settingSuccessCall = Client.getICCIService(context, ApiType.SETTING)
                .getSettingResponse(params.getAuthorization(), params.getName(), params.getPage());
        settingSuccessCall.enqueue(new Callback<SettingSuccess>() {
            @Override
            public void onResponse(Call<SettingSuccess> call, Response<SettingSuccess> response) {

                // Only 2xx codes count as success; any other status goes to onFailed.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<SettingSuccess> call, Throwable t) {
                // The Throwable is dropped, so no cause reaches the listener.
                listener.onFailure();
            }
        });

    }

}
