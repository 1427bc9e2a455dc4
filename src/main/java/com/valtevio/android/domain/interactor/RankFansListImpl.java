/*
 * Fetches the fan ranking from the rank-type service, sending the authorization plus whatever
 * params.mapParameters(context) returns, and passes the asynchronous outcome to the listener.
 * Exactly one callback fires per request.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.RankFansListParams;
import com.valtevio.android.data.restful.response.RankFansListSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankFansListImpl implements RankFansListInt {
    @Override
    public void requestFansRankList(final rankFansListListener listener, Context context, RankFansListParams params) {
        Client.getICCIService(context, ApiType.RANK)
                .getFansRankListResponse(
                        params.getAuthorization(),
                        params.mapParameters(context))
                .enqueue(new Callback<RankFansListSuccess>() {
                    @Override
                    public void onResponse(Call<RankFansListSuccess> call, Response<RankFansListSuccess> response) {
                        // Only the status decides the branch: 2xx goes to onSuccess with the
                        // parsed body, and anything else goes to onFailed with the raw error body.
                        if(response.isSuccessful()){
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailed(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<RankFansListSuccess> call, Throwable t) {
                        // No HTTP reply was obtained, so the listener is told without the cause.
                        listener.onFailure();
                    }
                });
    }
}
