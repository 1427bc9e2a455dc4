/*
 * Contract for adding a clan leader: onSuccess takes the parsed 2xx body, onFailed the raw non-2xx
 * error body, and onFailure reports that no usable reply arrived.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanLeaderAddParams;
import com.valtevio.android.data.restful.response.ClanLeaderAddSuccess;

import okhttp3.ResponseBody;

public interface ClanLeaderAddInt {
    interface clanLeaderAddListener {
        void onSuccess(ClanLeaderAddSuccess response);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestClanLeaderAdd(clanLeaderAddListener listener, Context context, ClanLeaderAddParams ClanLeaderAddParams);

}
