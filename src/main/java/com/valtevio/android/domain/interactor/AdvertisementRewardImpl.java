/*
 * Claims an advertisement reward by posting a JSON string that holds the ad id and the amount.
 * requestAdvertisementReward builds the body and enqueues the call, so it runs asynchronously. The
 * outcome is routed to the listener: 2xx goes to onSuccess, other statuses go to onFailed, and
 * transport errors go to onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.AdvertisementRewardParams;
import com.valtevio.android.data.restful.response.AdvertisementRewardSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvertisementRewardImpl implements AdvertisementRewardInt {

    public AdvertisementRewardImpl() {
    }

    @Override
    public void requestAdvertisementReward(final advertisementListener listener, final Context context, AdvertisementRewardParams req) {
        Service service = Client.getICCIService(context, ApiType.ADVERTISEMENT);
        // Keys come from string resources, so renaming a resource's text changes the field name
        // the server receives.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(context.getResources().getString(R.string.params_advertisement_id), req.getAdvertisement_id());
            jsonObject.put(context.getResources().getString(R.string.params_amount), req.getAmount());
        } catch (JSONException e) {
            // If a put throws, the error is printed and the request still goes out with whatever
            // keys were added before it.
            e.printStackTrace();
        }

        // The authorization and the serialized JSON text are handed to the Service call; nothing
        // is sent until enqueue runs.
        Call<AdvertisementRewardSuccess> call = service.getAdvertisementReward(req.getAuthorization(), jsonObject.toString());

        call.enqueue(new Callback<AdvertisementRewardSuccess>() {
            @Override
            public void onResponse(Call<AdvertisementRewardSuccess> call, Response<AdvertisementRewardSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<AdvertisementRewardSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
