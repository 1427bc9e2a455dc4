/*
 * Contract for the clan image update: onSuccess receives the parsed 2xx body, onFailed the raw
 * non-2xx error body, and onFailure signals that the request got no usable reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanImageUpdateParams;
import com.valtevio.android.data.restful.response.ClanImageUpdateSuccess;

import okhttp3.ResponseBody;

public interface ClanImageUpdateInt {
    interface clanImageUpdateListener {
        void onSuccess(ClanImageUpdateSuccess response);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestClanImageUpdate(ClanImageUpdateInt.clanImageUpdateListener listener, Context context, ClanImageUpdateParams ClanImageUpdateParams);

}
