/*
 * Asks the clan API to hand a clan's head role to another user. The clan id and user id from the
 * params are packed into a JSON object. That object is sent as a string together with the params'
 * authorization value. The request runs asynchronously, and its outcome reaches the listener
 * through exactly one of three callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanHeadChangeParams;
import com.valtevio.android.data.restful.response.ClanHeadChangeSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanHeadChangeImpl implements ClanHeadChangeInt {
    @Override
    public void requestChangeClanHead(final clanHeadChangeListener listener, Context context, ClanHeadChangeParams clanHeadChangeParams) {
        Service service = Client.getICCIService(context, ApiType.CLAN);
        JSONObject jsonObject = new JSONObject();
        try {
            // Field names are read from string resources, so changing those resources changes the
            // keys the server receives.
            jsonObject.put(context.getResources().getString(R.string.params_clan_id), clanHeadChangeParams.getClan_id());
            jsonObject.put(context.getResources().getString(R.string.params_user_id), clanHeadChangeParams.getUser_id());

        }catch (JSONException e) {
            // A failed put is only logged, and the request below is still sent with whatever keys
            // were added before it.
            e.printStackTrace();
        }
        retrofit2.Call<ClanHeadChangeSuccess> call = service.getChangeClanHeadResponse(clanHeadChangeParams.getAuthorization(), jsonObject.toString());
        call.enqueue(new Callback<ClanHeadChangeSuccess>() {
            @Override
            public void onResponse(retrofit2.Call<ClanHeadChangeSuccess> call, Response<ClanHeadChangeSuccess> response) {
                // True only for HTTP codes 200 to 299; the body may still be null when such a
                // reply has no content.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());

                }else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClanHeadChangeSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });

    }
}
