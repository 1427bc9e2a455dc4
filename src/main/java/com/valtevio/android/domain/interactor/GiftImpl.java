/*
 * Fetches the gift list from the GIFT API through a call that takes no arguments, then routes the
 * asynchronous result to the listener. Each completed call triggers exactly one listener method:
 * onSuccess, onFailed or onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.GiftParams;
import com.valtevio.android.data.restful.response.GiftSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftImpl implements GiftInt {


    @Override
    public void requestGift(final giftListener listener, final Context context, GiftParams giftParams) {
        Service service = Client.getICCIService(context, ApiType.GIFT);

        service.getGiftResponse().enqueue(new Callback<GiftSuccess>() {
            @Override
            public void onResponse(Call<GiftSuccess> call, Response<GiftSuccess> response) {

                // isSuccessful covers status codes 200 through 299. A 404 or a 500, for example,
                // goes to onFailed with the raw error body.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<GiftSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
