/*
 * Deletes a clan by id. The id goes in the path and is also wrapped in a one-key JSON object,
 * serialised and sent with the authorization value through the Service obtained for ApiType.CLAN.
 * The enqueued call reports back to the listener asynchronously.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanDeleteParams;
import com.valtevio.android.data.restful.response.ClanDeleteSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanDeleteImpl implements ClanDeleteInt {

    @Override
    public void requestClanDelete(final clanDeleteListener listener, Context context, ClanDeleteParams params) {

        Service service = Client.getICCIService( context, ApiType.CLAN );

        JSONObject clanDeleteObject = new JSONObject();

        try {
            // The key name comes from a string resource, so changing that resource changes the
            // field the server receives.
            clanDeleteObject.put( context.getResources().getString( R.string.params_id ), params.getId() );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }

        service.getDeleteClanResponse( params.getAuthorization(), params.getId(), clanDeleteObject.toString() ).enqueue( new Callback<ClanDeleteSuccess>() {
            @Override
            public void onResponse( Call<ClanDeleteSuccess> call, Response<ClanDeleteSuccess> response ) {
                // Any 2xx status counts as success; other statuses hand the raw error body to
                // onFailed.
                if ( response.isSuccessful() ) {
                    listener.onSuccess( response.body() );
                } else {
                    listener.onFailed( response.errorBody() );
                }
            }

            @Override
            public void onFailure( Call<ClanDeleteSuccess> call, Throwable t ) {
                listener.onFailure();
            }
        } );

    }
}
