/*
 * Asks the clan API to add a user as a clan leader. The clan id and user id from the params become
 * a two-field JSON object keyed by string resources. Its text and the authorization value go to
 * the service, and the asynchronous reply is sent to one of three listener callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanLeaderAddParams;
import com.valtevio.android.data.restful.response.ClanLeaderAddSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class ClanLeaderAddImpl implements ClanLeaderAddInt {
        @Override
        public void requestClanLeaderAdd(final clanLeaderAddListener listener, Context context, ClanLeaderAddParams ClanLeaderAddParams) {
            Service service = Client.getICCIService(context, ApiType.CLAN);
            JSONObject jsonObject = new JSONObject();
            try {
                // Both keys come from resources also used by the head-change request, and the clan
                // id key by the join request, so editing them changes several request bodies at
                // once.
                jsonObject.put(context.getResources().getString(R.string.params_clan_id), ClanLeaderAddParams.getClan_id());
                jsonObject.put(context.getResources().getString(R.string.params_user_id), ClanLeaderAddParams.getUser_id());
            }catch (JSONException e) {
                // A failed put is only logged; the body sent may then lack the user id or both
                // fields.
                e.printStackTrace();
            }
            retrofit2.Call<ClanLeaderAddSuccess> call = service.getAddClanLeaderResponse(ClanLeaderAddParams.getAuthorization(),jsonObject.toString() );
            call.enqueue(new Callback<ClanLeaderAddSuccess>() {
                @Override
                public void onResponse(retrofit2.Call<ClanLeaderAddSuccess> call, Response<ClanLeaderAddSuccess> response) {
                    if (response.isSuccessful()) {
                        listener.onSuccess(response.body());

                    }else {
                        listener.onFailed(response.errorBody());
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ClanLeaderAddSuccess> call, Throwable t) {
                    // No HTTP reply reached the client; the cause is not forwarded.
                    listener.onFailure();
                }
            });
        }
    }
