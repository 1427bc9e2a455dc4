/*
 * Removes a featured chummy from a clan. No JSON body is built: the id from the params and the
 * authorization value go straight to getDeleteClanFeaturedChummyResponse on the Service obtained
 * for ApiType.CLAN. The enqueued call returns at once, and the listener receives the outcome
 * later.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanFeaturedChummyDeleteParams;
import com.valtevio.android.data.restful.response.ClanFeaturedChummyDeleteSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanFeaturedChummyDeleteImpl implements ClanFeaturedChummyDeleteInt {

    @Override
    public void requestClanFeaturedChummyDelete(final clanFeaturedChummyDeleteListener listener, Context context, ClanFeaturedChummyDeleteParams params) {

        Service service = Client.getICCIService( context, ApiType.CLAN );

        service.getDeleteClanFeaturedChummyResponse( params.getAuthorization(), params.getId() ).enqueue( new Callback<ClanFeaturedChummyDeleteSuccess>() {
            @Override
            public void onResponse( Call<ClanFeaturedChummyDeleteSuccess> call, Response<ClanFeaturedChummyDeleteSuccess> response ) {
                // A 2xx status maps to onSuccess with the parsed body, and any other status maps
                // to onFailed with the error body. A call that gets no response maps to onFailure.
                if ( response.isSuccessful() ) {
                    listener.onSuccess( response.body() );
                } else {
                    listener.onFailed( response.errorBody() );
                }
            }

            @Override
            public void onFailure( Call<ClanFeaturedChummyDeleteSuccess> call, Throwable t ) {
                listener.onFailure();
            }
        } );
    }
}
