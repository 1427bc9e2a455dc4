/*
 * Loads clan rankings for one period from the clan API. The authorization and period values from
 * the params go straight to the service with no body, and the asynchronous reply reaches exactly
 * one listener callback.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanRankingParams;
import com.valtevio.android.data.restful.response.ClanRankingSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanRankingImpl implements ClanRankingInt {

    @Override
    public void requestClanRanking(final clanRankingListener listener, Context context, ClanRankingParams ClanRankingParams) {
        Service service = Client.getICCIService(context, ApiType.CLAN);
        // The period value is passed through unchecked; which values the server accepts is not
        // enforced here.
        retrofit2.Call<ClanRankingSuccess> call = service.getAllClanRankingResponse(ClanRankingParams.getAuthorization(), ClanRankingParams.getPeriod());
        call.enqueue(new Callback<ClanRankingSuccess>() {
            @Override
            public void onResponse(retrofit2.Call<ClanRankingSuccess> call, Response<ClanRankingSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                }else {
                    // Non-2xx replies forward the raw error body without the status code.
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClanRankingSuccess> call, Throwable t) {
                // No cause is forwarded when the request fails before any reply.
                listener.onFailure();
            }
        });
    }
}
