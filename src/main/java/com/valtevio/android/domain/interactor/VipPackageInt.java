/*
 * Listener contract for the package request. onFailed gets an okhttp ResponseBody that can be read
 * only once, and onFailure carries no cause.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.VIPPackageParams;
import com.valtevio.android.data.restful.response.VIPPackageSuccess;

import okhttp3.ResponseBody;

public interface VipPackageInt {
    interface vipPackageListener {
        void onSuccess(VIPPackageSuccess success);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestVipPackage(vipPackageListener listener, final Context context, VIPPackageParams params);
}
