/*
 * Contract for loading one gift category by id. The listener tells apart a parsed 2xx reply, a
 * non-2xx reply with its raw error body, and a call that failed without a response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.GiftCategoryIDParams;
import com.valtevio.android.data.restful.response.GiftCategoryIDSuccess;

import okhttp3.ResponseBody;

public interface GiftCategoryIDInt {

    void requestGiftCategoryID(final giftCategoryListener listener, final Context context, GiftCategoryIDParams giftCategoryIDParams);


    interface giftCategoryListener {
        void onSuccess(GiftCategoryIDSuccess giftCategorySuccess);
        void onFailed(ResponseBody giftCategoryFailed);
        void onFailure();
    }


}
