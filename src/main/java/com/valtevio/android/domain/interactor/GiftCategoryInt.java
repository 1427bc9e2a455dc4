/*
 * Contract for fetching all gift categories. The listener has one method for each outcome: parsed
 * success, an HTTP error with its raw body, and no response at all.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.GiftCategoryParams;
import com.valtevio.android.data.restful.response.GiftCategorySuccess;

import okhttp3.ResponseBody;

public interface GiftCategoryInt {

    void requestGiftCategory(final giftCategoryListener listener, final Context context, GiftCategoryParams giftCategoryParams);


    interface giftCategoryListener {
        void onSuccess(GiftCategorySuccess giftCategorySuccess);
        void onFailed(ResponseBody giftCategoryFailed);
        void onFailure();
    }


}
