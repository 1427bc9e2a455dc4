/*
 * Contract for reading the gift-levels setting, with a three-way callback that separates a parsed
 * reply, an HTTP error and no reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.SettingGiftLevelsParams;
import com.valtevio.android.data.restful.response.SettingGiftLevelsSuccess;

import okhttp3.ResponseBody;

public interface SettingGiftLevelsInt {

    interface settingGiftLevelsListener {

        void onSuccess(SettingGiftLevelsSuccess settingGiftLevelsSuccess);

        /**
         * Receives the raw body of a non-2xx reply; read it only once.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();

    }

    void requestSettingGiftLevels(settingGiftLevelsListener listener, Context context, SettingGiftLevelsParams params);

}
