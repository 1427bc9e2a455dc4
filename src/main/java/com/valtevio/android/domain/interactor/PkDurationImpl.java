/*
 * Fetches one page of PK duration options from the broadcast-type service, passing the
 * authorization and page from params. The asynchronous result goes to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.PkDurationParams;
import com.valtevio.android.data.restful.response.PkDurationSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PkDurationImpl implements PkDurationInt {
    @Override
    public void requestPkDuration(final pkDurationListener listener, Context context, PkDurationParams params) {
        Client.getICCIService(context, ApiType.BROADCAST)
                .getAllPkDuration(params.getAuthorization(), params.getPage())
                .enqueue(new Callback<PkDurationSuccess>() {
                    @Override
                    public void onResponse(Call<PkDurationSuccess> call, Response<PkDurationSuccess> response) {
                        // Only 2xx statuses count as success. Any other status, such as 401, hands
                        // the unparsed error body to onFailed.
                        if(response.isSuccessful()){
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailed(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<PkDurationSuccess> call, Throwable t) {
                        // Runs when the call produced no HTTP reply at all; the Throwable is not
                        // passed on.
                        listener.onFailure();
                    }
                });
    }
}
