/*
 * Contract for the lookup by id; its listener, pKbroadcastIDlistener, gets the parsed body, the
 * error body of a non-2xx reply, or onFailure when nothing came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.PkBroadcastIDParams;
import com.valtevio.android.data.restful.response.PkBroadcastIDSuccess;

import okhttp3.ResponseBody;

public interface PkBroadcastIDInt {
    void requestPkBroadcastID(pKbroadcastIDlistener listener, Context context, PkBroadcastIDParams params);

    interface pKbroadcastIDlistener{
        void onSuccess(PkBroadcastIDSuccess body);
        void onFailed(ResponseBody errorBody);
        void onFailure();
    }
}
