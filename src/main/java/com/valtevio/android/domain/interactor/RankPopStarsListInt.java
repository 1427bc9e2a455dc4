/*
 * Contract for requesting a pop-stars ranking page, with a three-way callback that separates a
 * parsed reply, an HTTP error reply and a call that produced no reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.RankStarsListParams;
import com.valtevio.android.data.restful.response.RankPopStarsListSuccess;

import okhttp3.ResponseBody;

public interface RankPopStarsListInt {

    interface rankPopStarsListener {

        void onSuccess(RankPopStarsListSuccess rankPopStarsListSuccess);

        /**
         * The ResponseBody is a one-shot stream and can be read only once.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();

    }

    void requestRankPopStarsList(rankPopStarsListener listener, Context context, RankStarsListParams params);

}
