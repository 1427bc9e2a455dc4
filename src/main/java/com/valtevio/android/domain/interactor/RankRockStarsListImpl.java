/*
 * Requests one page of the rock-stars ranking for the given period and delivers the result
 * asynchronously to a rankRockStarsListener. The method only builds and enqueues the call and then
 * returns. The Retrofit callback later splits the outcome into a parsed body, a raw error body or
 * a bare failure signal.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.RankStarsListParams;
import com.valtevio.android.data.restful.response.RankRockStarsListSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankRockStarsListImpl implements RankRockStarsListInt {

    @Override
    public void requestRankRockStarsList(final rankRockStarsListener listener, Context context, RankStarsListParams params) {
        Call<RankRockStarsListSuccess> rankRockStarsListSuccessCall = Client.getICCIService(context, ApiType.RANK)
                .getRankRockStarsListResponse(params.getAuthorization(), params.getPeriod(), params.getPage());
        rankRockStarsListSuccessCall.enqueue(new Callback<RankRockStarsListSuccess>() {
            @Override
            public void onResponse(Call<RankRockStarsListSuccess> call, Response<RankRockStarsListSuccess> response) {

                // isSuccessful is true for HTTP codes 200 to 299, so a 204 reply would reach
                // onSuccess with a null body.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<RankRockStarsListSuccess> call, Throwable t) {
                // Covers network errors and body conversion errors alike, and the cause is not
                // passed on.
                listener.onFailure();
            }
        });

    }

}
