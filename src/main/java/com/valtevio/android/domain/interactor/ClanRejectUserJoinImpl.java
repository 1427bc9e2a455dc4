/*
 * Asks the clan API to reject a user's join request. The authorization value and an id from the
 * params go to the service with no JSON body, and the asynchronous reply is handed to exactly one
 * listener callback.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanRejectUserJoinParams;
import com.valtevio.android.data.restful.response.ClanRejectUserJoinSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanRejectUserJoinImpl implements ClanRejectUserJoinInt {
    @Override
    public void requestClanRejectUserJoin(final clanRejectUserJoinListener listener, Context context, ClanRejectUserJoinParams ClanRejectUserJoinParams) {
        Service service = Client.getICCIService(context, ApiType.CLAN);
        // The single id is the only target given, so rejecting several requests takes one call
        // each.
        retrofit2.Call<ClanRejectUserJoinSuccess> call = service.getRejectUserJoinClanResponse(ClanRejectUserJoinParams.getAuthorization(), ClanRejectUserJoinParams.getId());
        call.enqueue(new Callback<ClanRejectUserJoinSuccess>() {
            @Override
            public void onResponse(retrofit2.Call<ClanRejectUserJoinSuccess> call, Response<ClanRejectUserJoinSuccess> response) {
                // A 2xx reply counts as success even with an empty body, in which case null is
                // forwarded.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());

                }else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClanRejectUserJoinSuccess> call, Throwable t) {
                // Network and conversion failures both end here with no cause.
                listener.onFailure();
            }
        });
    }
}
