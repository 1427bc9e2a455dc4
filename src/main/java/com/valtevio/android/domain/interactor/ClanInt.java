/*
 * Contract for listing clans: success carries the parsed page, onFailed a non-2xx error body, and
 * onFailure a request that got no usable reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanParams;
import com.valtevio.android.data.restful.response.ClanSuccess;

import okhttp3.ResponseBody;

public interface ClanInt {
    interface clanListener {
        void onSuccess(ClanSuccess response);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestAllClan(ClanInt.clanListener listener, Context context, ClanParams ClanParams);
}
