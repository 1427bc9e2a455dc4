/*
 * Loads one page of clans from the clan API. The authorization, page and status values from the
 * params are passed unchanged to the service, and the asynchronous reply is routed to the
 * listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanParams;
import com.valtevio.android.data.restful.response.ClanSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanImpl implements ClanInt {
    @Override
    public void requestAllClan(final clanListener listener, Context context, ClanParams ClanParams) {
        Service service = Client.getICCIService(context, ApiType.CLAN);
        // Only the given page is requested; a caller wanting more pages calls again with another
        // page value.
        retrofit2.Call<ClanSuccess> call = service.getAllClanResponse(ClanParams.getAuthorization(), ClanParams.getPage(), ClanParams.getStatus());
        call.enqueue(new Callback<ClanSuccess>() {
            @Override
            public void onResponse(retrofit2.Call<ClanSuccess> call, Response<ClanSuccess> response) {
                if (response.isSuccessful()) {
                    // The body may be null on a 2xx reply with no content, and it is forwarded as
                    // is.
                    listener.onSuccess(response.body());

                }else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClanSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
