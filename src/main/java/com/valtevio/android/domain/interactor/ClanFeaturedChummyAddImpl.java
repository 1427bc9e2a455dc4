/*
 * Adds a user as a featured chummy of a clan. The clan id and user id go into a JSON object, which
 * is serialised and sent with the authorization value through the Service obtained for
 * ApiType.CLAN. The body has the same two keys as the approve-join request; only the Service
 * method differs. The call is enqueued and the listener hears back later.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanFeaturedChummyAddParams;
import com.valtevio.android.data.restful.response.ClanFeaturedChummyAddSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanFeaturedChummyAddImpl implements ClanFeaturedChummyAddInt {

    @Override
    public void requestClanFeaturedChummyAdd(final clanFeaturedChummyAddListener listener, Context context, ClanFeaturedChummyAddParams params) {

        Service service = Client.getICCIService( context, ApiType.CLAN );

        JSONObject clanFeaturedChummyAddObject = new JSONObject();

        try {
            // Keys come from the params_clan_id and params_user_id string resources, so renaming
            // either resource changes both this request and the approve-join request.
            clanFeaturedChummyAddObject.put( context.getResources().getString( R.string.params_clan_id ), params.getClan_id() );
            clanFeaturedChummyAddObject.put( context.getResources().getString( R.string.params_user_id ), params.getUser_id() );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }

        service.getAddClanFeaturedChummyResponse( params.getAuthorization(), clanFeaturedChummyAddObject.toString() ).enqueue( new Callback<ClanFeaturedChummyAddSuccess>() {
            @Override
            public void onResponse( Call<ClanFeaturedChummyAddSuccess> call, Response<ClanFeaturedChummyAddSuccess> response ) {
                // A 2xx status goes to onSuccess with the parsed body; anything else goes to
                // onFailed with the error body.
                if ( response.isSuccessful() ) {
                    listener.onSuccess( response.body() );
                } else {
                    listener.onFailed( response.errorBody() );
                }
            }

            @Override
            public void onFailure( Call<ClanFeaturedChummyAddSuccess> call, Throwable t ) {
                listener.onFailure();
            }
        } );
    }
}
