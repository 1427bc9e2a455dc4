/*
 * Fetches the VIP call setting from the SETTING service, always with the slug "vip-room" and the
 * caller's authorization. The call is enqueued, and the vipCallSettingListener later gets the
 * parsed reply, the error body or a bare failure signal.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.SettingVipCallParams;
import com.valtevio.android.data.restful.response.SettingVipCallSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingVipCallImpl implements SettingVipCallInt {

    @Override
    public void requestVipCallSetting(final vipCallSettingListener listener, Context context, SettingVipCallParams params) {
        Call<SettingVipCallSuccess> settingVipCallSuccessCall = Client.getICCIService(context, ApiType.SETTING)
                .getVipCallSetting(params.getAuthorization(), "vip-room");
        settingVipCallSuccessCall.enqueue(new Callback<SettingVipCallSuccess>() {
            @Override
            public void onResponse(Call<SettingVipCallSuccess> call, Response<SettingVipCallSuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<SettingVipCallSuccess> call, Throwable t) {
                // Reached for network or conversion errors; the cause is not forwarded.
                listener.onFailure();
            }
        });

    }

}
