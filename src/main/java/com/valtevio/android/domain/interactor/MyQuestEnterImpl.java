/*
 * Enters a quest by id through the PROFILE service. The id is wrapped in a JSON string and sent
 * with the token, and the asynchronous result is passed to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.MyQuestEnterParams;
import com.valtevio.android.data.restful.response.MyQuestEnterSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyQuestEnterImpl implements MyQuestEnterInt {
    @Override
    public void requestEnterQuest(Context context, MyQuestEnterParams params, final myQuestEnterListener listener) {
        Service service = Client.getICCIService(context, ApiType.PROFILE);

        JSONObject object = new JSONObject();
        try {
            // The key is a string resource; if put throws, the trace is printed and the empty
            // object "{}" is sent.
            object.put(context.getResources().getString(R.string.params_quest_id),params.getQuestId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<MyQuestEnterSuccess> call = service.getEnterQuest(params.getToken(),object.toString());

        call.enqueue(new Callback<MyQuestEnterSuccess>() {
            @Override
            public void onResponse(Call<MyQuestEnterSuccess> call, Response<MyQuestEnterSuccess> response) {
                // A 2xx reply reaches onSuccess; any other code calls onFail with the error body.
                if(response.isSuccessful()) {
                    listener.onSuccess(response.body());
                }else{
                    listener.onFail(response.errorBody());
                }
            }

            // Network-level failures land here with no detail.
            @Override
            public void onFailure(Call<MyQuestEnterSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
