/*
 * Removes a user from a clan. A one-field JSON body holding the user id is sent through the CLAN
 * service, along with the authorization value and the clan id from the params. The result reaches
 * the caller only later, through the listener, never as a return value.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanRemoveUserParams;
import com.valtevio.android.data.restful.response.ClanRemoveUserSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanRemoveUserImpl implements ClanRemoveUserInt {
    @Override
    public void requestClanRemoveUser(final ClanRemoveUserInt.clanRemoveUserListener clanListener, final Context context, final ClanRemoveUserParams params) {
        // The service is obtained on every call rather than held in a field, so this class keeps
        // no state between requests.
        Service icciService = Client.getICCIService(context, ApiType.CLAN);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(context.getResources().getString(R.string.params_user_id), params.getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        icciService.getRemoveUserClanResponse(params.getAuthorization(), params.getId(), jsonObject.toString()).enqueue(new Callback<ClanRemoveUserSuccess>() {
            @Override
            public void onResponse(Call<ClanRemoveUserSuccess> call, Response<ClanRemoveUserSuccess> response) {
                // isSuccessful is true only for HTTP 2xx codes. Any other status goes to onFailed
                // with the raw error body, which is passed on unread.
                if (response.isSuccessful()) {
                    clanListener.onSuccess(response.body());
                } else {
                    clanListener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ClanRemoveUserSuccess> call, Throwable t) {
                clanListener.onFailure();
            }
        });
    }
}
