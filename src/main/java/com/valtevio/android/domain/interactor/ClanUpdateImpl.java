/*
 * Updates a clan's details. It builds two JSON objects, one holding the clan id and one holding
 * the new name and prefix. Both are sent as strings, with the authorization value, in one
 * asynchronous CLAN service call. The listener receives exactly one outcome: the parsed body, the
 * error body for a non-2xx status, or a bare failure when no response arrived.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanUpdateParams;
import com.valtevio.android.data.restful.response.ClanUpdateSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanUpdateImpl implements ClanUpdateInt {
    @Override
    public void requestClanUpdate(final ClanUpdateInt.clanUpdateListener clanListener, final Context context, final ClanUpdateParams params) {
        Service apiService = Client.getICCIService(context, ApiType.CLAN);
        // The id and the details stay in separate objects because the service method takes them as
        // two distinct string arguments.
        JSONObject clanUpdateParamsJsonObject = new JSONObject();
        JSONObject clanUpdateDetailsJsonObject = new JSONObject();
        try {
            // Each JSON key is read from the string resources through the Context, so the field
            // names live outside this code.
            clanUpdateParamsJsonObject.put(context.getResources().getString(R.string.params_id), params.getId());
            clanUpdateDetailsJsonObject.put(context.getResources().getString(R.string.params_name), params.getName());
            clanUpdateDetailsJsonObject.put(context.getResources().getString(R.string.params_prefix), params.getPrefix());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiService.getUpdateClanResponse(params.getAuthorization(), clanUpdateParamsJsonObject.toString(), clanUpdateDetailsJsonObject.toString()).enqueue(new Callback<ClanUpdateSuccess>() {
            @Override
            public void onResponse(Call<ClanUpdateSuccess> call, Response<ClanUpdateSuccess> response) {
                // A 2xx status passes the parsed body on; any other status passes the raw error
                // body.
                if (response.isSuccessful()) {
                    clanListener.onSuccess(response.body());
                } else {
                    clanListener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ClanUpdateSuccess> call, Throwable t) {
                clanListener.onFailure();
            }
        });
    }
}
