/*
 * Searches one clan's members by name. The authorization value, clan id and name from the params
 * go to the CLAN service, and the single asynchronous outcome is relayed to the listener. It uses
 * the ClanSearchMyClanSuccess response type, as the user-id member search does, so listeners of
 * both receive the same type.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanSearchMemberNameParams;
import com.valtevio.android.data.restful.response.ClanSearchMyClanSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanSearchMemberNameImpl implements ClanSearchMemberNameInt {
    @Override
    public void requestSearchMyClan(final ClanSearchMemberNameInt.searchMyClanListener clanListener, Context context, final ClanSearchMemberNameParams params) {
        Service apiService = Client.getICCIService(context, ApiType.CLAN);
        apiService.getSearchMyClanMemberName(params.getAuthorization(), params.getId(), params.getName()).enqueue(new Callback<ClanSearchMyClanSuccess>() {
            @Override
            public void onResponse(Call<ClanSearchMyClanSuccess> call, Response<ClanSearchMyClanSuccess> response) {
                // Non-2xx statuses go to onFailed with the unread error body, and reading it is
                // left to the listener.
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
