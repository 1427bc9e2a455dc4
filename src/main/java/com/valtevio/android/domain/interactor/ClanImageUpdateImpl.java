/*
 * Uploads a new image value for a clan. The value is wrapped in a one-field JSON object keyed by a
 * string resource. That object's text, the authorization value and the clan id are handed to the
 * service, and the asynchronous reply goes to exactly one listener callback.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanImageUpdateParams;
import com.valtevio.android.data.restful.response.ClanImageUpdateSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanImageUpdateImpl implements ClanImageUpdateInt {
    @Override
    public void requestClanImageUpdate(final clanImageUpdateListener listener, Context context, ClanImageUpdateParams ClanImageUpdateParams) {
        Service service = Client.getICCIService(context, ApiType.CLAN);
        JSONObject jsonObject = new JSONObject();
        try {
            // The image is put exactly as getImage returns it; no encoding or size check happens
            // here.
            jsonObject.put(context.getResources().getString(R.string.params_image), ClanImageUpdateParams.getImage());

        }catch (JSONException e) {
            // If put throws, nothing was added, so the body sent below is the empty object {}.
            e.printStackTrace();
        }
        // The clan id is its own argument, kept out of the JSON body.
        retrofit2.Call<ClanImageUpdateSuccess> call = service.getUpdateClanImageResponse(ClanImageUpdateParams.getAuthorization(),ClanImageUpdateParams.getId(), jsonObject.toString());
        call.enqueue(new Callback<ClanImageUpdateSuccess>() {
            @Override
            public void onResponse(retrofit2.Call<ClanImageUpdateSuccess> call, Response<ClanImageUpdateSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());

                }else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClanImageUpdateSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });

    }
}
