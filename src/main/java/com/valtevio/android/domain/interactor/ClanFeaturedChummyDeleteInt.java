/*
 * Declares the request that removes a featured chummy from a clan, and the listener for its
 * asynchronous result.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanFeaturedChummyDeleteParams;
import com.valtevio.android.data.restful.response.ClanFeaturedChummyDeleteSuccess;

import okhttp3.ResponseBody;

public interface ClanFeaturedChummyDeleteInt {

    void requestClanFeaturedChummyDelete(clanFeaturedChummyDeleteListener listener, Context context, ClanFeaturedChummyDeleteParams params);

    /**
     * There are three distinct outcomes: onSuccess for a 2xx reply, onFailed for a reply with any
     * other status, and onFailure when the call gets no response at all.
     */
    interface clanFeaturedChummyDeleteListener {
        void onSuccess(ClanFeaturedChummyDeleteSuccess response);
        void onFailed(ResponseBody errorBody );
        void onFailure();
    }
}
