/*
 * Contract for fetching a page of a clan's users. The result comes later through the nested
 * listener's success, error-body or no-response callback.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanUserIDParams;
import com.valtevio.android.data.restful.response.ClanUserIDSuccess;

import okhttp3.ResponseBody;

public interface ClanUserIDInt {
    void requestClanUserID(ClanUserIDInt.clanUserIDListener clanListener, Context context, ClanUserIDParams params);
    interface clanUserIDListener {
        void onSuccess(ClanUserIDSuccess successResponse);
        void onFailed(ResponseBody failResponse);
        void onFailure();
    }
}
