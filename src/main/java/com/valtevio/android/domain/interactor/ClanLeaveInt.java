/*
 * Contract for leaving a clan: the parsed 2xx body goes to onSuccess, a non-2xx error body to
 * onFailed, and onFailure reports a request with no usable reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanLeaveParams;
import com.valtevio.android.data.restful.response.ClanLeaveSuccess;

import okhttp3.ResponseBody;

public interface ClanLeaveInt {
    interface clanLeaveListener {
        void onSuccess(ClanLeaveSuccess response);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestLeaveClan(clanLeaveListener listener, Context context, ClanLeaveParams ClanLeaveParams);
}
