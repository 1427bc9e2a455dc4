/*
 * Contract for updating a clan's details. The caller hands in a listener, a Context and params,
 * and learns the result only through the listener's callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanUpdateParams;
import com.valtevio.android.data.restful.response.ClanUpdateSuccess;

import okhttp3.ResponseBody;

public interface ClanUpdateInt {
    void requestClanUpdate(ClanUpdateInt.clanUpdateListener clanListener, Context context, ClanUpdateParams params);
    interface clanUpdateListener {
        void onSuccess(ClanUpdateSuccess successResponse);
        void onFailed(ResponseBody failResponse);
        void onFailure();
    }
}
