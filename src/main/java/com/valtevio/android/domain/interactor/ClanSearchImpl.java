/*
 * Searches clans by name. The name and authorization value from the params go straight into an
 * asynchronous CLAN service call, and the outcome is forwarded unchanged to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanSearchParams;
import com.valtevio.android.data.restful.response.ClanSearchSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanSearchImpl implements ClanSearchInt {
    @Override
    public void requestClanSearch(final ClanSearchInt.clanSearchListener clanListener, Context context, final ClanSearchParams params) {
        Service apiService = Client.getICCIService(context, ApiType.CLAN);
        // enqueue returns at once and the callbacks run later, so no result exists yet when
        // requestClanSearch returns.
        apiService.getSearchClanResponse(params.getAuthorization(), params.getName()).enqueue(new Callback<ClanSearchSuccess>() {
            @Override
            public void onResponse(Call<ClanSearchSuccess> call, Response<ClanSearchSuccess> response) {
                // A 2xx status yields onSuccess with the parsed body, which Retrofit leaves null
                // for an empty response. Any other status yields onFailed with the error body.
                if (response.isSuccessful()) {
                    clanListener.onSuccess(response.body());
                } else {
                    clanListener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ClanSearchSuccess> call, Throwable t) {
                clanListener.onFailure();
            }
        });
    }
}
