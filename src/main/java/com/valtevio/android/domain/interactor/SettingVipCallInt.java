/*
 * Contract for reading the VIP call setting. Exactly one of three callbacks runs for each request.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.SettingVipCallParams;
import com.valtevio.android.data.restful.response.SettingVipCallSuccess;

import okhttp3.ResponseBody;

public interface SettingVipCallInt {

    interface vipCallSettingListener {

        void onSuccess(SettingVipCallSuccess settingVipCallSuccess);

        /**
         * Called for non-2xx replies with the raw, one-shot error body.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();

    }

    void requestVipCallSetting(vipCallSettingListener listener, Context context, SettingVipCallParams params);

}
