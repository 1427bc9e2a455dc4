/*
 * Blocks a live broadcast by sending the stream name and a reason as JSON to the BROADCAST
 * service, with the broadcast's id as a separate argument. The call is enqueued, so
 * requestBlockLiveBroadcast returns before the server answers. The listener then gets onSuccess on
 * a 2xx status, onFailed with the error body otherwise, or onFailure if the request failed without
 * a response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.BlockLiveBroadcastParams;
import com.valtevio.android.data.restful.response.BlockLiveBroadcastSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockLiveBroadcastIntImpl implements BlockLiveBroadcastInt {

    public BlockLiveBroadcastIntImpl() {
    }

    @Override
    public void requestBlockLiveBroadcast(final blockLiveBroadcastListener listener, Context context, BlockLiveBroadcastParams req) {
        Service ICCIService = Client.getICCIService(context, ApiType.BROADCAST);
        // Both keys come from string resources; the id is not put in the body but passed to the
        // Service call beside it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(context.getResources().getString(R.string.params_stream_name), req.getStream_name());
            jsonObject.put(context.getResources().getString(R.string.params_reason), req.getReason());
        } catch (JSONException e) {
            // If the first put throws, the reason is never added and the request is sent with
            // whatever the object already holds.
            e.printStackTrace();
        }
        Call<BlockLiveBroadcastSuccess> call = ICCIService.getBlockLiveBroadcastResponse(req.getAuthorization(), req.getId(), jsonObject.toString());

        call.enqueue(new Callback<BlockLiveBroadcastSuccess>() {
            @Override
            public void onResponse(Call<BlockLiveBroadcastSuccess> call, Response<BlockLiveBroadcastSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BlockLiveBroadcastSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
