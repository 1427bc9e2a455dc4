/*
 * Contract for the settings request by name and page, answered through a three-way listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.response.SettingSuccess;

import okhttp3.ResponseBody;

public interface SettingInt {

    interface settingListener {

        void onSuccess(SettingSuccess settingSuccess);

        /**
         * The error body can be read only once.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();

    }

    void requestSetting(settingListener listener, Context context, SettingParams params);

}
