/*
 * Loads subscription data for the authorization value from the SUBSCRIPTION service and passes the
 * asynchronous outcome to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.MySubscriptionParams;
import com.valtevio.android.data.restful.response.MySubscriptionSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySubscriptionImpl implements MySubscriptionInt {
    @Override
    public void requestMySubscription(final mySubscriptionListener listener, Context context, MySubscriptionParams params) {
        Service service = Client.getICCIService(context, ApiType.SUBSCRIPTION);

        // Only the authorization value is sent; there is no body.
        Call<MySubscriptionSuccess> call = service.getMySubscriptionResponse(params.getAuthorization());

        // enqueue returns immediately, so the caller learns the result only through the listener.
        call.enqueue(new Callback<MySubscriptionSuccess>() {
            @Override
            public void onResponse(Call<MySubscriptionSuccess> call, Response<MySubscriptionSuccess> response) {
                // A 2xx reply gives the parsed body; other codes give the raw error body.
                if(response.isSuccessful()){
                    listener.onSuccess(response.body());
                }else{
                    listener.onFailed(response.errorBody());
                }
            }

            // Called when no response arrived; the cause is not passed on.
            @Override
            public void onFailure(Call<MySubscriptionSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
