/*
 * Fetches a ranking of one broadcaster's fans from the rank-type service and passes the
 * asynchronous result to the listener. The request needs four values from params: the
 * authorization, the period, the broadcaster's user id and the page.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.RankBroadcasterFansListParams;
import com.valtevio.android.data.restful.response.RankBroadcasterFansListSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankBroadcasterFansListImpl implements RankBroadcasterFansListInt {
    @Override
    public void requestBroadcasterFansRankList(final rankBroadcasterFansListener listener, Context context, RankBroadcasterFansListParams params) {
        // Arguments are passed by position, so their order must match the service method's
        // parameters. Swapping period and page, for example, would still compile if both have the
        // same type.
        Client.getICCIService(context, ApiType.RANK)
                .getBroadcasterFansRankingResponse(
                        params.getAuthorization(),
                        params.getPeriod(),
                        params.getBroadcaster_user_id(),
                        params.getPage())
                .enqueue(new Callback<RankBroadcasterFansListSuccess>() {
                    @Override
                    public void onResponse(Call<RankBroadcasterFansListSuccess> call, Response<RankBroadcasterFansListSuccess> response) {
                        // Non-2xx statuses give onFailed the raw error body, and 2xx gives
                        // onSuccess the parsed list.
                        if(response.isSuccessful()){
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailed(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<RankBroadcasterFansListSuccess> call, Throwable t) {
                        listener.onFailure();
                    }
                });
    }
}
