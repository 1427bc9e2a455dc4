/*
 * Asks the clan API to remove a clan leader. The authorization value and one id from the params
 * are passed to the service with no JSON body, and the asynchronous reply goes to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanLeaderDeleteParams;
import com.valtevio.android.data.restful.response.ClanLeaderDeleteSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanLeaderDeleteImpl implements ClanLeaderDeleteInt {
    @Override
    public void requestClanLeaderDelete(final clanLeaderDeleteListener listener, Context context, ClanLeaderDeleteParams ClanLeaderDeleteParams) {
        Service service = Client.getICCIService(context, ApiType.CLAN);
        // Unlike adding a leader, which posts clan and user ids, removal identifies its target by
        // this single id only.
        retrofit2.Call<ClanLeaderDeleteSuccess> call = service.getDeleteClanLeaderResponse(ClanLeaderDeleteParams.getAuthorization(), ClanLeaderDeleteParams.getId());
        call.enqueue(new Callback<ClanLeaderDeleteSuccess>() {
            @Override
            public void onResponse(retrofit2.Call<ClanLeaderDeleteSuccess> call, Response<ClanLeaderDeleteSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());

                }else {
                    // Non-2xx replies pass the unparsed error body; the status code is not
                    // forwarded.
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClanLeaderDeleteSuccess> call, Throwable t) {
                // Reached when the request got no usable reply; the listener is told nothing more.
                listener.onFailure();
            }
        });
    }
}
