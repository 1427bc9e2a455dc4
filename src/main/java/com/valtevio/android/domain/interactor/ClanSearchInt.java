/*
 * Contract for a clan name search whose result arrives asynchronously through the nested listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanSearchParams;
import com.valtevio.android.data.restful.response.ClanSearchSuccess;

import okhttp3.ResponseBody;

public interface ClanSearchInt {
    void requestClanSearch(ClanSearchInt.clanSearchListener clanListener, Context context, ClanSearchParams params);
    /**
     * onFailed carries the response body; onFailure carries nothing.
     */
    interface clanSearchListener {
        void onSuccess(ClanSearchSuccess successResponse);
        void onFailed(ResponseBody failResponse);
        void onFailure();
    }
}
