/*
 * Fetches one page of the list from the BROADCAST service for the authorization value and passes
 * the asynchronous outcome to the listener through one of three callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.PkBroadcastListParams;
import com.valtevio.android.data.restful.response.PkBroadcastListSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PkBroadcastListImpl implements PkBroadcastListInt {
    @Override
    public void requestPkBroadcastList(final pkBroadcastListListener listener,
                                       Context context,
                                       PkBroadcastListParams params) {

        Service service = Client.getICCIService(context, ApiType.BROADCAST);

        // Besides authorization, only the page number is sent, so paging through the list means
        // calling this again with the next page.
        Call<PkBroadcastListSuccess> call = service.getAllPkBroadcastList(params.getAuthorization(),params.getPage());

        call.enqueue(new Callback<PkBroadcastListSuccess>() {
            @Override
            public void onResponse(Call<PkBroadcastListSuccess> call, Response<PkBroadcastListSuccess> response) {
                // A 2xx reply gives the parsed body; other codes give the raw error body.
                if(response.isSuccessful()) {
                    listener.onSuccess(response.body());
                }else{
                    listener.onFailed(response.errorBody());
                }
            }

            // Reached when no response arrived, such as on a network error.
            @Override
            public void onFailure(Call<PkBroadcastListSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
