/*
 * Sends a VIP room earning report as a JSON string body and reports the reply to the listener
 * asynchronously. The JSON keys are read from string resources, so renaming a resource value
 * changes what is sent. Once the body is built the call is queued, and exactly one of onSuccess,
 * onFailed or onFailure runs later.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.VipRoomEarningParams;
import com.valtevio.android.data.restful.response.VipRoomEarningSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipRoomImpl implements VipRoomInt{
    @Override
    public void requestVipRoomEarning(final vipRoomListener listener, final Context context, final VipRoomEarningParams params) {
        Service service = Client.getICCIService(context, ApiType.BROADCAST);

        JSONObject post_params = new JSONObject();

        // If any put throws, the stack trace is printed and the request is still sent with only
        // the keys added before the failing one. For example, if the amount put fails, only the
        // broadcast id and the broadcaster user id are sent.
        try {
            post_params.put(context.getResources().getString(R.string.params_broadcast_id), params.getBroadcast_id());
            post_params.put(context.getResources().getString(R.string.params_broadcaster_user_id), params.getBroadcaster_user_id());
            post_params.put(context.getResources().getString(R.string.params_amount), params.getAmount());
            post_params.put(context.getResources().getString(R.string.params_time_limit), params.getTime_limit());
            post_params.put(context.getResources().getString(R.string.params_time_left), params.getTime_left());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The object is turned into text at this point, so any later change to post_params would
        // not reach the request.
        Call<VipRoomEarningSuccess> callService = service.getVIPRoomEarning(params.getAuthorization(), post_params.toString());

        callService.enqueue(new Callback<VipRoomEarningSuccess>() {
            @Override
            public void onResponse(Call<VipRoomEarningSuccess> call, Response<VipRoomEarningSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<VipRoomEarningSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
