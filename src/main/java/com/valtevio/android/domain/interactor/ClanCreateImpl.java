/*
 * Creates a clan from a name, a prefix and an image value. These are put into a JSON object under
 * keys taken from string resources, serialised and sent with the authorization value through the
 * Service obtained for ApiType.CLAN. The call is enqueued, so requestClanCreate returns at once
 * and the listener later gets one of its three callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanCreateParams;
import com.valtevio.android.data.restful.response.ClanCreateSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanCreateImpl implements ClanCreateInt {

    @Override
    public void requestClanCreate(final clanCreateListener listener, Context context, ClanCreateParams params) {

        Service service = Client.getICCIService( context, ApiType.CLAN );

        JSONObject clanCreateObject = new JSONObject();

        try {
            clanCreateObject.put( context.getResources().getString( R.string.params_name ), params.getName() );
            clanCreateObject.put( context.getResources().getString( R.string.params_prefix ), params.getPrefix() );
            // The image goes in as whatever params.getImage() returns; this method does no
            // encoding or upload of its own.
            clanCreateObject.put( context.getResources().getString( R.string.params_image ), params.getImage() );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }

        service.getCreateClanResponse( params.getAuthorization(), clanCreateObject.toString() ).enqueue( new Callback<ClanCreateSuccess>() {
            @Override
            public void onResponse( Call<ClanCreateSuccess> call, Response<ClanCreateSuccess> response ) {
                if ( response.isSuccessful() ) {
                    listener.onSuccess( response.body() );
                } else {
                    listener.onFailed( response.errorBody() );
                }
            }

            @Override
            public void onFailure( Call<ClanCreateSuccess> call, Throwable t ) {
                listener.onFailure();
            }
        } );
    }
}
