/*
 * Loads the gift category list from the GIFT API, sending only the authorization from
 * GiftCategoryParams. The call is queued with Retrofit. A 2xx status passes the parsed
 * GiftCategorySuccess to onSuccess, other statuses pass the raw error body to onFailed, and a call
 * that gets no response ends in onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.GiftCategoryParams;
import com.valtevio.android.data.restful.response.GiftCategorySuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftCategoryImpl implements GiftCategoryInt {


    @Override
    public void requestGiftCategory(final giftCategoryListener listener, final Context context, GiftCategoryParams giftCategoryParams) {
        Service service = Client.getICCIService(context, ApiType.GIFT);

        service.getGiftCategoryResponse(giftCategoryParams.getAuthorization()).enqueue(new Callback<GiftCategorySuccess>() {
            @Override
            public void onResponse(Call<GiftCategorySuccess> call, Response<GiftCategorySuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<GiftCategorySuccess> call, Throwable t) {
                // The Throwable is dropped here, so the listener cannot tell a timeout from a
                // parse error.
                listener.onFailure();
            }
        });
    }
}
