/*
 * Fetches the broadcaster ranking from the rank-type service and passes the reply asynchronously
 * to the listener. Apart from the authorization, the request values are whatever
 * params.mapParameters(context) returns, so adding a request value means changing that method, not
 * this one.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.RankBroadcastersListParams;
import com.valtevio.android.data.restful.response.RankBroadcastersListSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankBroadcastersListImpl implements RankBroadcastersListInt {
    @Override
    public void requestBroadcastersRankList(final broadcastersRankListListener listener, Context context, RankBroadcastersListParams params) {
        Client.getICCIService(context, ApiType.RANK)
                .getBroadcastersRankListResponse(
                        params.getAuthorization(),
                        params.mapParameters(context))
                .enqueue(new Callback<RankBroadcastersListSuccess>() {
                    @Override
                    public void onResponse(Call<RankBroadcastersListSuccess> call, Response<RankBroadcastersListSuccess> response) {
                        // A 2xx status hands the parsed RankBroadcastersListSuccess to onSuccess.
                        // Other statuses pass the raw error body to onFailed.
                        if(response.isSuccessful()){
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailed(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<RankBroadcastersListSuccess> call, Throwable t) {
                        // Called when no HTTP reply arrived, such as on a network error; t is not
                        // passed on.
                        listener.onFailure();
                    }
                });
    }
}
