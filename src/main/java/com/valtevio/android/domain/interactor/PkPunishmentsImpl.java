/*
 * Fetches one page of PK punishments from the broadcast-type service and passes the asynchronous
 * result to the listener. Exactly one callback fires per request: onSuccess or onFailed once an
 * HTTP reply arrives, or onFailure if none does.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.PkPunishmentsParams;
import com.valtevio.android.data.restful.response.PkPunishmentsSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PkPunishmentsImpl implements PkPunishmentsInt {
    @Override
    public void requestPkPunishments(final pkPunishmentsListener listener, Context context, PkPunishmentsParams params) {
        Client.getICCIService(context, ApiType.BROADCAST)
                .getAllPkPunishments(params.getAuthorization(), params.getPage())
                .enqueue(new Callback<PkPunishmentsSuccess>() {
                    @Override
                    public void onResponse(Call<PkPunishmentsSuccess> call, Response<PkPunishmentsSuccess> response) {
                        // Only the status code decides the branch. A 204 reply still goes to
                        // onSuccess, where Retrofit passes a null body.
                        if(response.isSuccessful()){
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailed(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<PkPunishmentsSuccess> call, Throwable t) {
                        // Reached when no HTTP reply arrived; t is dropped.
                        listener.onFailure();
                    }
                });
    }
}
