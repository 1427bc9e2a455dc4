/*
 * Contract for reading a setting by slug. The listener receives exactly one of three outcomes for
 * each request.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.SettingBySlugParams;
import com.valtevio.android.data.restful.response.SettingBySlugSuccess;

import okhttp3.ResponseBody;

public interface SettingBySlugInt {

    interface settingBySlugListener {

        void onSuccess(SettingBySlugSuccess settingBySlugSuccess);

        /**
         * The error body is a one-shot stream.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();

    }

    void requestSettingBySlug(settingBySlugListener listener, Context context, SettingBySlugParams params);

}
