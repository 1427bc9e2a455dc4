/*
 * Blocks a broadcaster for the authorized caller by posting a JSON body with the broadcaster's
 * user id to the BROADCAST service. The method builds the body, enqueues the call and returns. The
 * listener later gets onSuccess for a 2xx status, onFailed with the error body for other statuses,
 * or onFailure when no response came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.BlockBroadcasterParams;
import com.valtevio.android.data.restful.response.BlockBroadcasterSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockBroadcasterImpl implements BlockBroadcasterInt {

    public BlockBroadcasterImpl() {
    }

    @Override
    public void requestBlockBroadcaster(final blockBroadcasterListener listener, Context context, BlockBroadcasterParams req) {
        Service ICCIService = Client.getICCIService(context, ApiType.BROADCAST);
        // The key is read from a string resource, so the server sees whatever that resource holds
        // as the field name.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(context.getResources().getString(R.string.params_broadcaster_user_id), req.getBroadcaster_user_id());
        } catch (JSONException e) {
            // A JSONException is only printed; the call then goes out with an empty object "{}".
            e.printStackTrace();
        }

        // Authorization and the serialized JSON string are passed separately; the Service receives
        // the string, not a JSONObject.
        Call<BlockBroadcasterSuccess> call = ICCIService.getBlockBroadcaster(req.getAuthorization(), jsonObject.toString());

        call.enqueue(new Callback<BlockBroadcasterSuccess>() {
            @Override
            public void onResponse(Call<BlockBroadcasterSuccess> call, Response<BlockBroadcasterSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BlockBroadcasterSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
