/*
 * Contract for a clan data request whose result arrives later through one of the listener's three
 * callbacks, never as a return value.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanUserParams;
import com.valtevio.android.data.restful.response.ClanUserSuccess;

import okhttp3.ResponseBody;

public interface ClanUserInt {
    void requestClanUser(ClanUserInt.clanUserListener clanListener, Context context, ClanUserParams params);
    interface clanUserListener {
        void onSuccess(ClanUserSuccess successResponse);
        void onFailed(ResponseBody failResponse);
        void onFailure();
    }
}
