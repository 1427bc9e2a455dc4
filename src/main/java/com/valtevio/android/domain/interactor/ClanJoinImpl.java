/*
 * Sends a request to join a clan. A JSON object holding only the clan id, keyed by a string
 * resource, is sent as text along with the params' authorization value. The asynchronous reply
 * then reaches exactly one of the listener's callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanJoinParams;
import com.valtevio.android.data.restful.response.ClanJoinSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanJoinImpl implements ClanJoinInt{
    @Override
    public void requestClanJoin(final clanJoinListener listener, Context context, ClanJoinParams ClanJoinParams) {
        Service service = Client.getICCIService(context, ApiType.CLAN);
        JSONObject jsonObject = new JSONObject();
        try {
            // No user id is added, so the body names only the clan.
            jsonObject.put(context.getResources().getString(R.string.params_clan_id), ClanJoinParams.getClan_id());

        }catch (JSONException e) {
            // On a failed put the body sent below is the empty object {}.
            e.printStackTrace();
        }
        retrofit2.Call<ClanJoinSuccess> call = service.getJoinClanResponse(ClanJoinParams.getAuthorization(), jsonObject.toString());
        call.enqueue(new Callback<ClanJoinSuccess>() {
            @Override
            public void onResponse(retrofit2.Call<ClanJoinSuccess> call, Response<ClanJoinSuccess> response) {
                // Only codes 200 to 299 count as success; any other status goes to onFailed with
                // its raw error body.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());

                }else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClanJoinSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
