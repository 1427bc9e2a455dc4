/*
 * Fetches one page of a clan's users. The authorization value, clan id and page from the params go
 * to the CLAN service asynchronously, and the outcome is forwarded to the listener. Each call asks
 * for a single page, so going through more pages means calling again with another page value.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanUserIDParams;
import com.valtevio.android.data.restful.response.ClanUserIDSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanUserIDImpl implements ClanUserIDInt {
    @Override
    public void requestClanUserID(final ClanUserIDInt.clanUserIDListener clanListener, Context context, final ClanUserIDParams params) {
        Service apiService = Client.getICCIService(context, ApiType.CLAN);
        apiService.getMyClanUserResponse(params.getAuthorization(), params.getId(), params.getPage()).enqueue(new Callback<ClanUserIDSuccess>() {
            @Override
            public void onResponse(Call<ClanUserIDSuccess> call, Response<ClanUserIDSuccess> response) {
                // Only 2xx statuses count as success, and the body passed on is null if the
                // response was empty.
                if (response.isSuccessful()) {
                    clanListener.onSuccess(response.body());
                } else {
                    clanListener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ClanUserIDSuccess> call, Throwable t) {
                clanListener.onFailure();
            }
        });
    }
}
