/*
 * Creates a PK broadcast by packing the chosen broadcast, challenge, punishment and duration ids
 * into a JSON string and posting it with the caller's authorization. The JSON keys come from
 * string resources, so the field names sent to the server are set there, not in code. The reply
 * reaches the listener asynchronously through one of its three callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.PkCreateBroadcastParams;
import com.valtevio.android.data.restful.response.PkCreateBroadcastSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PkCreateBroadcastImpl implements PkCreateBroadcastInt{
    @Override
    public void requestCreateBroadcastPk(final pkCreateBroadcastListener listener, Context context, PkCreateBroadcastParams params) {
        Service mIccApi = Client.getICCIService(context, ApiType.BROADCAST);

        JSONObject jsonObject = new JSONObject();
        // If any put throws, the stack trace is printed and the request still goes out with only
        // the keys added before the failure.
        try {
            jsonObject.put(context.getResources().getString(R.string.params_broadcast_id), params.getBroadcast_id());
            jsonObject.put(context.getResources().getString(R.string.params_challenge_id), params.getChallenge_id());
            jsonObject.put(context.getResources().getString(R.string.params_punishment_id), params.getPunishment_id());
            jsonObject.put(context.getResources().getString(R.string.params_duration_id), params.getDuration_id());
            jsonObject.put(context.getResources().getString(R.string.params_punishment_duration_id), params.getPunishment_duration_id());
        }catch (JSONException e){
            e.printStackTrace();
        }

        // The body is passed as the JSON text from toString, not as the JSONObject itself.
        mIccApi.getCreateBroadcastPk(params.getAuthorization(), jsonObject.toString())
                .enqueue(new Callback<PkCreateBroadcastSuccess>() {
                    @Override
                    public void onResponse(Call<PkCreateBroadcastSuccess> call, Response<PkCreateBroadcastSuccess> response) {
                        // Non-2xx replies reach onFailed with the raw error body.
                        if(response.isSuccessful()){
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailed(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<PkCreateBroadcastSuccess> call, Throwable t) {
                        listener.onFailure();
                    }
                });
    }
}
