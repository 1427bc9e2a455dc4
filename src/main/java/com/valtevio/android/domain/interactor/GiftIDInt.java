/*
 * Contract for loading one gift by id. The listener receives the parsed reply, the raw error body
 * of a non-2xx reply, or a bare onFailure when no response came.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.GiftIDParams;
import com.valtevio.android.data.restful.response.GiftIDSuccess;

import okhttp3.ResponseBody;

public interface GiftIDInt {

    void requestGiftID(final giftIDlistener listener, final Context context, GiftIDParams giftIDParams);


    interface giftIDlistener {
        void onSuccess(GiftIDSuccess giftIDSuccess);
        void onFailed(ResponseBody giftIDFailed);
        void onFailure();
    }


}
