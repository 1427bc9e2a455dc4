/*
 * Contract for reading the beauty-effect setting. Each request ends in a parsed reply, an HTTP
 * error body or a failure with no details.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.SettingBeautyEffectParams;
import com.valtevio.android.data.restful.response.SettingBeautyEffectSuccess;

import okhttp3.ResponseBody;

public interface SettingBeautyEffectInt {

    interface beautyEffectSettingListener {

        void onSuccess(SettingBeautyEffectSuccess settingBeautyEffectSuccess);

        /**
         * Called for non-2xx replies; the body stream can be read only once.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();

    }

    void requestBeautyEffectSetting(beautyEffectSettingListener listener, Context context, SettingBeautyEffectParams params);

}
