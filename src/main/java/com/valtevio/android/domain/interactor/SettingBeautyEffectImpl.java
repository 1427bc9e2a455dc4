/*
 * Fetches the beauty-effect setting from the SETTING service. The slug is fixed in code as
 * "beauty-effects", so the params supply only the authorization. The enqueued call reports back
 * asynchronously through one of the beautyEffectSettingListener methods.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.SettingBeautyEffectParams;
import com.valtevio.android.data.restful.response.SettingBeautyEffectSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingBeautyEffectImpl implements SettingBeautyEffectInt {

    @Override
    public void requestBeautyEffectSetting(final beautyEffectSettingListener listener, Context context, SettingBeautyEffectParams params) {
        // Changing which setting is read means editing this literal; nothing in the params affects
        // it.
        Call<SettingBeautyEffectSuccess> settingBeautyEffectSuccessCall = Client.getICCIService(context, ApiType.SETTING)
                .getBeautyEffectSetting(params.getAuthorization(), "beauty-effects");
        settingBeautyEffectSuccessCall.enqueue(new Callback<SettingBeautyEffectSuccess>() {
            @Override
            public void onResponse(Call<SettingBeautyEffectSuccess> call, Response<SettingBeautyEffectSuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    // The listener gets the raw error body and has to parse it itself.
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<SettingBeautyEffectSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });

    }

}
