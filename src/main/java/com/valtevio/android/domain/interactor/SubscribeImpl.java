/*
 * Submits a subscription choice. It reads the option id and type from SubscribeParams, writes them
 * into a JSON string body under keys taken from string resources, and posts it with the
 * authorization through the SUBSCRIPTION service. The asynchronous result reaches the listener as
 * a parsed body, an error body, or a bare failure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.SubscribeParams;
import com.valtevio.android.data.restful.response.SubscribeSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscribeImpl implements SubscribeInt {
    public SubscribeImpl() {
        super();
    }

    public void requestSubscribe(final subscribeListener listener, Context context, SubscribeParams params) {
        Service restfulAPI = Client.getICCIService(context, ApiType.SUBSCRIPTION);
        JSONObject json = new JSONObject();
        try {
            // The keys come from resources, so renaming the resource string changes the field name
            // on the wire; the context must be able to resolve these resources.
            json.put(context.getResources().getString(R.string.params_subscription_option_id), params.getSubscription_option_id());
            json.put(context.getResources().getString(R.string.params_type), params.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        restfulAPI.getSubscribeResponse(params.getAuthorization(), json.toString()).enqueue(new Callback<SubscribeSuccess>() {
            @Override
            public void onResponse(Call<SubscribeSuccess> call, Response<SubscribeSuccess> response) {
                // Non-2xx statuses go to onFailed with the unparsed body.
                if (response.isSuccessful())
                    listener.onSuccess(response.body());
                else
                    listener.onFailed(response.errorBody());
            }

            @Override
            public void onFailure(Call<SubscribeSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
