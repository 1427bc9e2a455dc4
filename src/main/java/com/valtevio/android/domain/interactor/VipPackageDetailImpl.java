/*
 * Fetches the detail of one VIP package over Retrofit and reports the outcome to the caller's
 * listener. The call is queued and the method returns at once. Exactly one listener method runs
 * later: onSuccess for a 2xx status, onFailed with the raw error body for any other status, or
 * onFailure when no usable response arrives.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.VIPPackageDetailParams;
import com.valtevio.android.data.restful.response.VIPPackageDetailSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipPackageDetailImpl implements VipPackageDetailInt {

    @Override
    public void requestVipPackageDetail(final vipPackageDetailListener listener, final Context context, final VIPPackageDetailParams params) {

        Service service = Client.getICCIService(context, ApiType.VIP_PACKAGE);
        // Both the authorization and the id are read from params, so a null params throws here,
        // before any request is queued.
        Call<VIPPackageDetailSuccess> callService = service.getVIPPackageDetailResponse(params.getAuthorization(), params.getId());

        callService.enqueue(new Callback<VIPPackageDetailSuccess>() {
            @Override
            public void onResponse(Call<VIPPackageDetailSuccess> call, Response<VIPPackageDetailSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<VIPPackageDetailSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
