/*
 * Fetches the VIP package list, using only the authorization from params, and hands the result to
 * the listener asynchronously. enqueue returns at once, so callers must wait for the callback.
 * Exactly one of onSuccess, onFailed or onFailure fires per call.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.VIPPackageParams;
import com.valtevio.android.data.restful.response.VIPPackageSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipPackageImpl implements VipPackageInt {

    @Override
    public void requestVipPackage(final vipPackageListener listener, final Context context, final VIPPackageParams params) {

        Service service = Client.getICCIService(context, ApiType.VIP_PACKAGE);
        Call<VIPPackageSuccess> callService = service.getVIPPackageResponse( params.getAuthorization() );

        callService.enqueue(new Callback<VIPPackageSuccess>() {
            @Override
            public void onResponse(Call<VIPPackageSuccess> call, Response<VIPPackageSuccess> response) {
                if (response.isSuccessful()) {
                    // Even on a 2xx status, body() can be null, for example with a 204 reply, so
                    // onSuccess must accept null.
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<VIPPackageSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
