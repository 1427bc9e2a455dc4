/*
 * Contract for removing a clan leader: onSuccess receives the parsed 2xx body, which may be null,
 * onFailed a non-2xx error body readable only once, and onFailure a request that got no usable
 * reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanLeaderDeleteParams;
import com.valtevio.android.data.restful.response.ClanLeaderDeleteSuccess;

import okhttp3.ResponseBody;

public interface ClanLeaderDeleteInt {
    interface clanLeaderDeleteListener {
        void onSuccess(ClanLeaderDeleteSuccess response);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestClanLeaderDelete(ClanLeaderDeleteInt.clanLeaderDeleteListener listener, Context context, ClanLeaderDeleteParams ClanLeaderDeleteParams);

}
