/*
 * Fetches one page of PK challenges from the broadcast-type service and passes the outcome to a
 * listener. The request is queued asynchronously, so the method returns at once, and exactly one
 * listener callback runs later.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.PkChallengesParams;
import com.valtevio.android.data.restful.response.PkChallengesSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PkChallengesImpl implements PkChallengesInt {
    @Override
    public void requestPkChallenges(final pkChallengesListener listener, Context context, PkChallengesParams params) {
        Client.getICCIService(context, ApiType.BROADCAST)
                .getAllPkChallenges(params.getAuthorization(), params.getPage())
                .enqueue(new Callback<PkChallengesSuccess>() {
                    @Override
                    public void onResponse(Call<PkChallengesSuccess> call, Response<PkChallengesSuccess> response) {
                        // A 2xx status such as 200 goes to onSuccess with the parsed body. A 404
                        // or 500 goes to onFailed with the raw error body.
                        if(response.isSuccessful()){
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailed(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<PkChallengesSuccess> call, Throwable t) {
                        // No HTTP reply was obtained, so the listener is told without the cause t.
                        listener.onFailure();
                    }
                });
    }
}
