/*
 * Fetches one page of the pop-stars ranking and reports the outcome through a
 * rankPopStarsListener. The call is built from the authorization, period and page in the params
 * and enqueued, so the method returns before any result exists. Later exactly one listener method
 * runs: onSuccess for a 2xx reply, onFailed with the error body otherwise, or onFailure when no
 * usable reply arrived.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.RankStarsListParams;
import com.valtevio.android.data.restful.response.RankPopStarsListSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankPopStarsListImpl implements RankPopStarsListInt {

    @Override
    public void requestRankPopStarsList(final rankPopStarsListener listener, Context context, RankStarsListParams params) {
        Call<RankPopStarsListSuccess> rankPopStarsListResponseCall = Client.getICCIService(context, ApiType.RANK)
                .getRankPopStarsListResponse(params.getAuthorization(), params.getPeriod(), params.getPage());
        rankPopStarsListResponseCall.enqueue(new Callback<RankPopStarsListSuccess>() {
            @Override
            public void onResponse(Call<RankPopStarsListSuccess> call, Response<RankPopStarsListSuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<RankPopStarsListSuccess> call, Throwable t) {
                // The Throwable is not passed on, so the listener cannot tell a timeout from a
                // conversion error or a cancelled call.
                listener.onFailure();
            }
        });

    }

}
