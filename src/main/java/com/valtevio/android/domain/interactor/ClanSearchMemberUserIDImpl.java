/*
 * Searches one clan's members by user id. The authorization value, clan id and user id from the
 * params go to the CLAN service, and the asynchronous result is relayed to the listener. It
 * mirrors ClanSearchMemberNameImpl, differing only in the service method and the search value.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanSearchMemberUserIDParams;
import com.valtevio.android.data.restful.response.ClanSearchMyClanSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanSearchMemberUserIDImpl implements ClanSearchMemberUserIDInt {
    @Override
    public void requestSearchMyClan(final ClanSearchMemberUserIDInt.searchMyClanListener clanListener, Context context, final ClanSearchMemberUserIDParams params) {
        Service apiService = Client.getICCIService(context, ApiType.CLAN);
        apiService.getSearchMyClanMemberUserID(params.getAuthorization(), params.getId(), params.getUserID()).enqueue(new Callback<ClanSearchMyClanSuccess>() {
            @Override
            public void onResponse(Call<ClanSearchMyClanSuccess> call, Response<ClanSearchMyClanSuccess> response) {
                // Only a 2xx status reaches onSuccess; every other status reaches onFailed.
                if (response.isSuccessful()) {
                    clanListener.onSuccess(response.body());
                } else {
                    clanListener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ClanSearchMyClanSuccess> call, Throwable t) {
                clanListener.onFailure();
            }
        });
    }
}
