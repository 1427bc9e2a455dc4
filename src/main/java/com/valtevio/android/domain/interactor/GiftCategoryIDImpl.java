/*
 * Fetches the gifts of one category from the GIFT API and passes the result to a listener. The
 * request carries the authorization, the category id, and a parameter map that
 * GiftCategoryIDParams builds from the context. The enqueued call reports back asynchronously
 * through one listener method per outcome.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.GiftCategoryIDParams;
import com.valtevio.android.data.restful.response.GiftCategoryIDSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftCategoryIDImpl implements GiftCategoryIDInt {


    @Override
    public void requestGiftCategoryID(final giftCategoryListener listener, final Context context, GiftCategoryIDParams giftCategoryIDParams) {
        Service service = Client.getICCIService(context, ApiType.GIFT);

        // mapParameters runs before enqueue, on the caller's thread, so any exception it throws
        // escapes this method instead of reaching onFailure.
        service.getGiftCategoryIDResponse(giftCategoryIDParams.getAuthorization(), giftCategoryIDParams.getCategoryID(), giftCategoryIDParams.mapParameters(context)).enqueue(new Callback<GiftCategoryIDSuccess>() {
            @Override
            public void onResponse(Call<GiftCategoryIDSuccess> call, Response<GiftCategoryIDSuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<GiftCategoryIDSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
