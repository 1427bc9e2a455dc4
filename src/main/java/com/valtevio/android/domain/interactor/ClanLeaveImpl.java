/*
 * Sends a request to leave a clan. The authorization value and id from the params go straight to
 * the service method with no JSON body, and the asynchronous reply reaches exactly one of the
 * listener's callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanLeaveParams;
import com.valtevio.android.data.restful.response.ClanLeaveSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanLeaveImpl implements ClanLeaveInt{
    @Override
    public void requestLeaveClan(final clanLeaveListener listener, Context context, ClanLeaveParams ClanLeaveParams) {
        Service service = Client.getICCIService(context, ApiType.CLAN);
        retrofit2.Call<ClanLeaveSuccess> call = service.getLeaveClanResponse(ClanLeaveParams.getAuthorization(), ClanLeaveParams.getId());
        call.enqueue(new Callback<ClanLeaveSuccess>() {
            @Override
            public void onResponse(retrofit2.Call<ClanLeaveSuccess> call, Response<ClanLeaveSuccess> response) {
                if (response.isSuccessful()) {
                    // The body may be null on an empty 2xx reply.
                    listener.onSuccess(response.body());

                }else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClanLeaveSuccess> call, Throwable t) {
                // Network errors and conversion failures both end here, without their cause.
                listener.onFailure();
            }
        });
    }
}
