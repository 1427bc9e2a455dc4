/*
 * Requests a private broadcast by packing the broadcast id, broadcaster user id, amount, time
 * limit and time left into a JSON string and posting it with the caller's authorization. Key names
 * are read from string resources, so renaming one there changes the field the server receives. The
 * reply reaches privateBroadcastListener asynchronously.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.PrivateBroadcastParams;
import com.valtevio.android.data.restful.response.PrivateBroadcastSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateBroadcastImpl implements PrivateBroadcastInt {
    @Override
    public void requestPrivateBroadcast(final privateBroadcastListener listener, Context context, PrivateBroadcastParams params) {
        Service mIccApi = Client.getICCIService(context, ApiType.BROADCAST);

        JSONObject jsonObject = new JSONObject();
        // The puts run in order, and if one throws, the stack trace is printed and the request is
        // still sent with the earlier keys only. For example, if the time limit put throws, the
        // JSON carries the broadcast id, broadcaster user id and amount but neither time field.
        try {
            jsonObject.put(context.getResources().getString(R.string.params_broadcast_id), params.getBroadcast_id());
            jsonObject.put(context.getResources().getString(R.string.params_broadcaster_user_id), params.getBroadcaster_user_id());
            jsonObject.put(context.getResources().getString(R.string.params_amount), params.getAmount());
            jsonObject.put(context.getResources().getString(R.string.params_time_limit), params.getTime_limit());
            jsonObject.put(context.getResources().getString(R.string.params_time_left), params.getTime_left());
        }catch (JSONException e){
            e.printStackTrace();
        }

        // The JSON travels as its toString text, and onFailed gets the raw error body of any
        // non-2xx status.
        mIccApi.getPrivateBroadcast(params.getAuthorization(), jsonObject.toString())
                .enqueue(new Callback<PrivateBroadcastSuccess>() {
                    @Override
                    public void onResponse(Call<PrivateBroadcastSuccess> call, Response<PrivateBroadcastSuccess> response) {
                        if(response.isSuccessful()){
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailed(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<PrivateBroadcastSuccess> call, Throwable t) {
                        listener.onFailure();
                    }
                });
    }
}
