/*
 * Checks the state of clan join requests through the clan API. Only the params' authorization
 * value is sent, with no id or body. The asynchronous reply is delivered to the listener as a
 * ClanJoinRequestStatusSuccess or as an error.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanJoinRequestStatusParams;
import com.valtevio.android.data.restful.response.ClanJoinRequestStatusSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanMembershipStatusImpl implements ClanMembershipStatusInt{
    @Override
    public void requestClanMembershipRequestStatus(final clanMembershipStatusListener listener, Context context, ClanJoinRequestStatusParams ClanJoinRequestStatusParams) {
        Service service = Client.getICCIService(context, ApiType.CLAN);
        // No id is passed, so the authorization value is the request's only input.
        retrofit2.Call<ClanJoinRequestStatusSuccess> call = service.getJoinRequestStatusResponse(ClanJoinRequestStatusParams.getAuthorization());
        call.enqueue(new Callback<ClanJoinRequestStatusSuccess>() {
            @Override
            public void onResponse(retrofit2.Call<ClanJoinRequestStatusSuccess> call, Response<ClanJoinRequestStatusSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                }else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClanJoinRequestStatusSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
