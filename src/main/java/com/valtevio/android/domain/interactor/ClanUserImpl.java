/*
 * Requests clan data through getMyClanResponse, sending only the authorization value from the
 * params to the CLAN service. The single asynchronous outcome is relayed to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanUserParams;
import com.valtevio.android.data.restful.response.ClanUserSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanUserImpl implements ClanUserInt {
    @Override
    public void requestClanUser(final ClanUserInt.clanUserListener clanListener, Context context, final ClanUserParams params) {
        Service apiService = Client.getICCIService(context, ApiType.CLAN);
        // This is the only value read from the params here; no id or page is sent.
        apiService.getMyClanResponse(params.getAuthorization()).enqueue(new Callback<ClanUserSuccess>() {
            @Override
            public void onResponse(Call<ClanUserSuccess> call, Response<ClanUserSuccess> response) {
                if (response.isSuccessful()) {
                    clanListener.onSuccess(response.body());
                } else {
                    clanListener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ClanUserSuccess> call, Throwable t) {
                clanListener.onFailure();
            }
        });
    }
}
