/*
 * Contract for fetching the fan ranking. rankFansListListener receives the asynchronous outcome as
 * a parsed success, an HTTP error body, or a failure where no reply arrived.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.RankFansListParams;
import com.valtevio.android.data.restful.response.RankFansListSuccess;

import okhttp3.ResponseBody;

public interface RankFansListInt {
    interface rankFansListListener {
        void onSuccess(RankFansListSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestFansRankList(rankFansListListener listener, Context context, RankFansListParams params);

}
