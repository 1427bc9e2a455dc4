/*
 * Fetches a single clan from the clan API. The authorization value and the id from the params go
 * straight to the service method with no request body, and the asynchronous reply is passed to the
 * listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanIDParams;
import com.valtevio.android.data.restful.response.ClanIDSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanIDImpl implements ClanIDInt{
    @Override
    public void requestClanID(final clanIDlistener listener, Context context, ClanIDParams ClanIDParams) {
        Service service = Client.getICCIService(context, ApiType.CLAN);
        retrofit2.Call<ClanIDSuccess> call = service.getClanIDResponse(ClanIDParams.getAuthorization(), ClanIDParams.getId());
        call.enqueue(new Callback<ClanIDSuccess>() {
            @Override
            public void onResponse(retrofit2.Call<ClanIDSuccess> call, Response<ClanIDSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());

                }else {
                    // Any non-2xx status lands here with the unparsed error body; the status code
                    // itself is not passed on.
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClanIDSuccess> call, Throwable t) {
                // Called on network errors or when the reply cannot be converted; the Throwable is
                // dropped, so the listener learns no cause.
                listener.onFailure();
            }
        });
    }
}
