/*
 * Contract for sending a gift. The listener distinguishes a parsed 2xx reply, a non-2xx reply with
 * its raw error body, and a call that received no response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.GiftSendParams;
import com.valtevio.android.data.restful.response.GiftSendSuccess;

import okhttp3.ResponseBody;

public interface GiftSendInt {

    void requestGiftSend(final giftSendListener listener, final Context context, GiftSendParams giftSendParams);


    interface giftSendListener {
        void onSuccess(GiftSendSuccess giftSendSuccess);
        void onFailed(ResponseBody giftSendFailed);
        void onFailure();
    }


}
