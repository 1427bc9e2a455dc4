/*
 * Declares the request that adds a featured chummy to a clan, and the listener for its result.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanFeaturedChummyAddParams;
import com.valtevio.android.data.restful.response.ClanFeaturedChummyAddSuccess;

import okhttp3.ResponseBody;

public interface ClanFeaturedChummyAddInt {

    void requestClanFeaturedChummyAdd(clanFeaturedChummyAddListener listener, Context context, ClanFeaturedChummyAddParams params);

    /**
     * onSuccess receives the parsed 2xx body, onFailed receives the raw error body of any other
     * status, and onFailure is called when no response arrives.
     */
    interface clanFeaturedChummyAddListener {
        void onSuccess(ClanFeaturedChummyAddSuccess response);
        void onFailed(ResponseBody errorBody );
        void onFailure();
    }
}
