/*
 * Contract for clan rankings: onSuccess takes the parsed 2xx body, onFailed the raw non-2xx error
 * body, and onFailure reports a request that got no usable reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanRankingParams;
import com.valtevio.android.data.restful.response.ClanRankingSuccess;

import okhttp3.ResponseBody;

public interface ClanRankingInt {
    interface clanRankingListener {
        void onSuccess(ClanRankingSuccess response);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestClanRanking(ClanRankingInt.clanRankingListener listener, Context context, ClanRankingParams ClanRankingParams);


}
