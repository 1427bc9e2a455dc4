/*
 * Declares the clan creation request and the listener that receives its result.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanCreateParams;
import com.valtevio.android.data.restful.response.ClanCreateSuccess;

import okhttp3.ResponseBody;

public interface ClanCreateInt {

    void requestClanCreate(clanCreateListener listener, Context context, ClanCreateParams params);

    /**
     * onFailed is for a non-2xx reply and gets its error body; onFailure is for a call that got no
     * response.
     */
    interface clanCreateListener {
        void onSuccess(ClanCreateSuccess response);
        void onFailed(ResponseBody errorBody );
        void onFailure();
    }
}
