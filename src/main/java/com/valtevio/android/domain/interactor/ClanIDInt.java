/*
 * Result contract for the single-clan lookup: the parsed body on success, a non-2xx error body
 * that OkHttp lets callers read only once, or a bare failure signal.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanIDParams;
import com.valtevio.android.data.restful.response.ClanIDSuccess;

import okhttp3.ResponseBody;

public interface ClanIDInt {
    interface clanIDlistener {
        void onSuccess(ClanIDSuccess response);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestClanID(ClanIDInt.clanIDlistener listener, Context context, ClanIDParams ClanIDParams);
}
