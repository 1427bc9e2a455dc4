/*
 * Requests role data through getMyClanUserRoleResponse, sending only the authorization value from
 * the params to the CLAN service. The single asynchronous outcome goes to the listener. It follows
 * the same pattern as ClanUserImpl, but the body it expects is a ClanUserRoleSuccess.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanUserRoleParams;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanUserRoleImpl implements ClanUserRoleInt {
    @Override
    public void requestClanUserRole(final ClanUserRoleInt.clanUserRoleListener clanListener, Context context, final ClanUserRoleParams params) {
        Service apiService = Client.getICCIService(context, ApiType.CLAN);
        apiService.getMyClanUserRoleResponse(params.getAuthorization()).enqueue(new Callback<ClanUserRoleSuccess>() {
            @Override
            public void onResponse(Call<ClanUserRoleSuccess> call, Response<ClanUserRoleSuccess> response) {
                // A 2xx status gives onSuccess with the parsed body; any other status gives
                // onFailed with the raw error body.
                if (response.isSuccessful()) {
                    clanListener.onSuccess(response.body());
                } else {
                    clanListener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ClanUserRoleSuccess> call, Throwable t) {
                clanListener.onFailure();
            }
        });
    }
}
