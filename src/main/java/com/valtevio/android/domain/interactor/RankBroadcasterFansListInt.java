/*
 * Contract for fetching a broadcaster's fan ranking. rankBroadcasterFansListener gets the
 * asynchronous outcome as a parsed success, the raw body of an HTTP error, or a failure where no
 * reply arrived.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.RankBroadcasterFansListParams;
import com.valtevio.android.data.restful.response.RankBroadcasterFansListSuccess;

import okhttp3.ResponseBody;

public interface RankBroadcasterFansListInt {
    interface rankBroadcasterFansListener {
        void onSuccess(RankBroadcasterFansListSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestBroadcasterFansRankList(rankBroadcasterFansListener listener, Context context, RankBroadcasterFansListParams params);

}
