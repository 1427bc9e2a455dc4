/*
 * Updates a broadcast's status by sending the new status as JSON to the BROADCAST service, with
 * the broadcast id as a separate argument. The call is enqueued and the method returns at once.
 * The listener later gets onSuccess for a 2xx reply, onFailed with the error body otherwise, or
 * onFailure when no response arrived.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BroadcastUpdateImpl implements BroadcastUpdateInt {

    public BroadcastUpdateImpl() {
    }

    @Override
    public void requestBroadcastUpdate(final broadcastUpdateListeners listener, Context context, BroadcastUpdateParams req) {
        Service ICCIService = Client.getICCIService(context, ApiType.BROADCAST);
        // The key comes from the params_status string resource, the same one BlockUserImpl uses,
        // so the server sees that resource's text as the field name.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(context.getResources().getString(R.string.params_status), req.getStatus());
        } catch (JSONException e) {
            // If the put throws, the error is printed and an empty JSON object is sent.
            e.printStackTrace();
        }

        Call<BroadcastUpdateSuccess> call = ICCIService.getUpdateBroadcast(req.getAuthorization(), req.getId(), jsonObject.toString());

        call.enqueue(new Callback<BroadcastUpdateSuccess>() {
            @Override
            public void onResponse(Call<BroadcastUpdateSuccess> call, Response<BroadcastUpdateSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BroadcastUpdateSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
