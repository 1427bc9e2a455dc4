/*
 * Fetches quests for the token from the PROFILE service and hands the asynchronous result to the
 * listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.MyQuestParams;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyQuestImpl implements MyQuestInt {
    @Override
    public void requestMyQuest(Context context, MyQuestParams params, final myQuestListener listener) {
        Service service = Client.getICCIService(context, ApiType.PROFILE);

        // Only the token is sent; there is no body and no paging.
        Call<MyQuestSuccess> call = service.getMyQuest(params.getToken());
        call.enqueue(new Callback<MyQuestSuccess>() {
            @Override
            public void onResponse(Call<MyQuestSuccess> call, Response<MyQuestSuccess> response) {
                // A 2xx reply gives the parsed body; other codes go to onFail with the error body.
                if(response.isSuccessful()) {
                    listener.onSuccess(response.body());
                }else{
                    listener.onFail(response.errorBody());
                }
            }

            // Called when no response was received; the listener gets no cause.
            @Override
            public void onFailure(Call<MyQuestSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
