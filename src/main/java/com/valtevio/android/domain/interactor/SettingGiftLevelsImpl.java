/*
 * Fetches the gift-levels setting from the SETTING service with the fixed slug "gift-levels". Only
 * the authorization comes from the params. The result arrives asynchronously at one of the
 * settingGiftLevelsListener methods.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.SettingGiftLevelsParams;
import com.valtevio.android.data.restful.response.SettingGiftLevelsSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingGiftLevelsImpl implements SettingGiftLevelsInt {

    @Override
    public void requestSettingGiftLevels(final settingGiftLevelsListener listener, Context context, SettingGiftLevelsParams params) {
        Call<SettingGiftLevelsSuccess> settingGiftLevelsSuccessCall = Client.getICCIService(context, ApiType.SETTING)
                .getGiftLevelsSetting(params.getAuthorization(), "gift-levels");
        settingGiftLevelsSuccessCall.enqueue(new Callback<SettingGiftLevelsSuccess>() {
            @Override
            public void onResponse(Call<SettingGiftLevelsSuccess> call, Response<SettingGiftLevelsSuccess> response) {

                if (response.isSuccessful()) {
                    // A 2xx reply with no content would pass null here.
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<SettingGiftLevelsSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });

    }

}
