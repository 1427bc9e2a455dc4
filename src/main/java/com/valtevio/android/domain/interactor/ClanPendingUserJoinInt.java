/*
 * Contract for the pending join list: onSuccess receives the parsed 2xx body, onFailed the non-2xx
 * error body, and onFailure is called when the request produced no usable reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanPendingUserJoinParams;
import com.valtevio.android.data.restful.response.ClanPendingJoinUserSuccess;

import okhttp3.ResponseBody;

public interface ClanPendingUserJoinInt {
    interface clanPendingUserJoinListener {
        void onSuccess(ClanPendingJoinUserSuccess response);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestClanPendingUserJoin(ClanPendingUserJoinInt.clanPendingUserJoinListener listener, Context context, ClanPendingUserJoinParams ClanPendingUserJoinParams);
}
