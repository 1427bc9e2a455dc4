/*
 * Contract that VipPackageDetailImpl fulfils. The listener gets the parsed body on a 2xx reply,
 * the unread error body on any other status, and onFailure when no reply arrives.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.VIPPackageDetailParams;
import com.valtevio.android.data.restful.response.VIPPackageDetailSuccess;

import okhttp3.ResponseBody;

public interface VipPackageDetailInt {
    interface vipPackageDetailListener {
        void onSuccess(VIPPackageDetailSuccess success);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestVipPackageDetail(vipPackageDetailListener listener, final Context context, VIPPackageDetailParams params);
}
