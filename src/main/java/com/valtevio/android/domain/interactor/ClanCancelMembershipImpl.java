/*
 * Cancels a clan join request. Unlike the clan calls that send JSON, it builds no body: the id
 * from the params is passed directly, with the authorization value, to
 * getCancelJoinRequestResponse on the Service obtained for ApiType.CLAN. The call is enqueued and
 * its result reaches the listener asynchronously.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanCancelJoinParams;
import com.valtevio.android.data.restful.response.ClanCancelJoinSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanCancelMembershipImpl implements ClanCancelMembershipInt {

    @Override
    public void requestClanCancelRequest(final cancelClanMembershipListener listener, Context context, ClanCancelJoinParams params) {

        Service service = Client.getICCIService( context, ApiType.CLAN );

        service.getCancelJoinRequestResponse( params.getAuthorization(), params.getId() ).enqueue( new Callback<ClanCancelJoinSuccess>() {
            @Override
            public void onResponse( Call<ClanCancelJoinSuccess> call, Response<ClanCancelJoinSuccess> response ) {
                // A 2xx status leads to onSuccess with the parsed body, and other statuses lead to
                // onFailed with the error body. A call that never gets a response leads to
                // onFailure.
                if ( response.isSuccessful() ) {
                    listener.onSuccess( response.body() );
                } else {
                    listener.onFailed( response.errorBody() );
                }
            }

            @Override
            public void onFailure( Call<ClanCancelJoinSuccess> call, Throwable t ) {
                listener.onFailure();
            }
        } );
    }
}
