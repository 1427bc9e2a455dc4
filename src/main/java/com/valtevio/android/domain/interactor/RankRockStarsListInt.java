/*
 * Contract for fetching a rock-stars ranking page. Callers supply a listener that receives exactly
 * one of three outcomes for each request.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.RankStarsListParams;
import com.valtevio.android.data.restful.response.RankRockStarsListSuccess;

import okhttp3.ResponseBody;

public interface RankRockStarsListInt {

    interface rankRockStarsListener {

        void onSuccess(RankRockStarsListSuccess rankRockStarsListSuccess);

        /**
         * The error body is a raw OkHttp stream; parsing it is left to the listener.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();

    }

    void requestRankRockStarsList(rankRockStarsListener listener, Context context, RankStarsListParams params);

}
