/*
 * Contract for fetching the broadcaster ranking. broadcastersRankListListener receives the
 * asynchronous outcome as a parsed success, the raw body of an HTTP error, or a failure where no
 * reply came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.RankBroadcastersListParams;
import com.valtevio.android.data.restful.response.RankBroadcastersListSuccess;

import okhttp3.ResponseBody;

public interface RankBroadcastersListInt {
    interface broadcastersRankListListener {
        void onSuccess(RankBroadcastersListSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestBroadcastersRankList(broadcastersRankListListener listener, Context context, RankBroadcastersListParams params);

}
