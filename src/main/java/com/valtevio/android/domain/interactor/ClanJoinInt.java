/*
 * Contract for the join request: the parsed 2xx body goes to onSuccess, a non-2xx error body to
 * onFailed, and onFailure reports a request with no usable reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanJoinParams;
import com.valtevio.android.data.restful.response.ClanJoinSuccess;

import okhttp3.ResponseBody;

public interface ClanJoinInt {
    interface clanJoinListener {
        void onSuccess(ClanJoinSuccess response);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestClanJoin(ClanJoinInt.clanJoinListener listener, Context context, ClanJoinParams ClanJoinParams);
}
