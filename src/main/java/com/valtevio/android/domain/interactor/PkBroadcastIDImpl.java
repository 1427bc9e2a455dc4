/*
 * Looks up the entry with the given id on the BROADCAST service, sending the id with the
 * authorization value, and hands the asynchronous result to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.PkBroadcastIDParams;
import com.valtevio.android.data.restful.response.PkBroadcastIDSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PkBroadcastIDImpl implements PkBroadcastIDInt {
    @Override
    public void requestPkBroadcastID(final pKbroadcastIDlistener listener, Context context, PkBroadcastIDParams params) {
        Service service = Client.getICCIService(context, ApiType.BROADCAST);

        // The id and authorization go as separate arguments, and no JSON body is built.
        Call<PkBroadcastIDSuccess> call = service.getPkBroadcastID(params.getAuthorization(), params.getId());

        call.enqueue(new Callback<PkBroadcastIDSuccess>() {
            @Override
            public void onResponse(Call<PkBroadcastIDSuccess> call, Response<PkBroadcastIDSuccess> response) {
                // A 2xx reply gives the parsed body; other codes give the error body.
                if(response.isSuccessful()) {
                    listener.onSuccess(response.body());
                }else{
                    listener.onFailed(response.errorBody());
                }
            }

            // Called when no response arrived; the throwable is dropped.
            @Override
            public void onFailure(Call<PkBroadcastIDSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });

    }
}
