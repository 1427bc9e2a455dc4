/*
 * Contract for loading the gift list. The listener separates a parsed 2xx reply, a non-2xx reply
 * with its raw error body, and a call that got no response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.GiftParams;
import com.valtevio.android.data.restful.response.GiftSuccess;

import okhttp3.ResponseBody;

public interface GiftInt {

    void requestGift(final giftListener listener, final Context context, GiftParams giftParams);


    interface giftListener {
        void onSuccess(GiftSuccess giftSuccess);
        void onFailed(ResponseBody giftFailed);
        void onFailure();
    }


}
