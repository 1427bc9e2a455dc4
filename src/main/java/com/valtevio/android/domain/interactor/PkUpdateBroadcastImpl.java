/*
 * Updates a PK challenge on the broadcast-type service by sending the caller's authorization and
 * the id taken from params, then reports the asynchronous outcome to pkUpdateListener. Exactly one
 * listener callback runs per request, chosen by whether an HTTP reply arrived and whether its
 * status was 2xx.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.PkBroadcastUpdateParams;
import com.valtevio.android.data.restful.response.BroadcastUpdatePkSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PkUpdateBroadcastImpl implements PkUpdateBroadcastInt {
    @Override
    public void requestPkBroadcastUpdate(final pkUpdateListener listener, Context context, PkBroadcastUpdateParams params) {
        Service mIccApi = Client.getICCIService(context, ApiType.BROADCAST);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(context.getResources().getString(R.string.params_id), params.getId());
        }catch (JSONException e){
            e.printStackTrace();
        }

        // The id goes to the service as a direct argument from params.getId(), and the service
        // method decides where it is placed in the request.
        mIccApi.getUpdatePkChallenge(params.getAuthorization(), params.getId())
                .enqueue(new Callback<BroadcastUpdatePkSuccess>() {
                    @Override
                    public void onResponse(Call<BroadcastUpdatePkSuccess> call, Response<BroadcastUpdatePkSuccess> response) {
                        // A 2xx reply hands its parsed BroadcastUpdatePkSuccess to onSuccess.
                        // Other statuses pass the raw error body to onFailed.
                        if(response.isSuccessful()){
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailed(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<BroadcastUpdatePkSuccess> call, Throwable t) {
                        listener.onFailure();
                    }
                });
    }
}
