/*
 * Fetches the pending join users for a given id from the clan API. The authorization value and
 * that id from the params are passed to the service with no body, and the asynchronous reply is
 * given to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanPendingUserJoinParams;
import com.valtevio.android.data.restful.response.ClanPendingJoinUserSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanPendingUserJoinImpl implements ClanPendingUserJoinInt{
    @Override
    public void requestClanPendingUserJoin(final clanPendingUserJoinListener listener, Context context, ClanPendingUserJoinParams ClanPendingUserJoinParams) {
        Service service = Client.getICCIService(context, ApiType.CLAN);
        retrofit2.Call<ClanPendingJoinUserSuccess> call = service.getPendingUserJoinResponse(ClanPendingUserJoinParams.getAuthorization(), ClanPendingUserJoinParams.getId());
        call.enqueue(new Callback<ClanPendingJoinUserSuccess>() {
            @Override
            public void onResponse(retrofit2.Call<ClanPendingJoinUserSuccess> call, Response<ClanPendingJoinUserSuccess> response) {
                // Codes 200 to 299 count as success even if the body is empty, in which case null
                // is forwarded.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                }else {
                    // Other statuses pass the raw error body; the listener should read or close
                    // it, since an OkHttp body holds its connection until then.
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClanPendingJoinUserSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });

    }
}
