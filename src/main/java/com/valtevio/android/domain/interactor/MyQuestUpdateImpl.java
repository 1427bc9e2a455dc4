/*
 * Sends a broadcast id to the PROFILE service's quest-update call. The id goes into a JSON string
 * and is sent with the token, and the asynchronous result goes back to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.MyQuestUpdateParams;
import com.valtevio.android.data.restful.response.MyQuestUpdateSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyQuestUpdateImpl implements MyQuestUpdateInt {
    @Override
    public void requestQuestUpdate(Context context,
                                   MyQuestUpdateParams params,
                                   final myQuestUpdateListener listener) {
        Service service = Client.getICCIService(context, ApiType.PROFILE);

        JSONObject object = new JSONObject();
        try {
            // The key is the same params_broadcast_id resource the kick request uses; if put
            // throws, the trace is printed and "{}" is sent instead.
            object.put(context.getResources().getString(R.string.params_broadcast_id),params.getBroadcastId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<MyQuestUpdateSuccess> call = service.getUpdateQuest(params.getToken(),object.toString());

        call.enqueue(new Callback<MyQuestUpdateSuccess>() {
            @Override
            public void onResponse(Call<MyQuestUpdateSuccess> call, Response<MyQuestUpdateSuccess> response) {
                if(response.isSuccessful()) {
                    listener.onSuccess(response.body());
                }else{
                    listener.onFail(response.errorBody());
                }
            }

            // Reached only when no response arrived.
            @Override
            public void onFailure(Call<MyQuestUpdateSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
