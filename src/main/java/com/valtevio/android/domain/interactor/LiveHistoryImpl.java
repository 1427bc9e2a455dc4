/*
 * Fetches one page of broadcast history for a date range from the BROADCAST service and relays the
 * asynchronous outcome to the listener: the body on 2xx, the error body on other codes, and a bare
 * onFailure when no response arrives.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.LiveHistoryParams;
import com.valtevio.android.data.restful.response.LiveHistorySuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveHistoryImpl implements LiveHistoryInt {
    @Override
    public void requestLiveHistory(final liveHistoryListener listener,
                                   Context context,
                                   LiveHistoryParams params) {

        Service service = Client.getICCIService(context, ApiType.BROADCAST);

        // The range goes out as one string joined by a dash, so start s and end e give "s-e"; a
        // null date appears as the text null.
        Call<LiveHistorySuccess> call = service.getLiveHistorySuccess(params.getAuthorization(),
                                                            params.getStart_date()
                                                            + "-" + params.getEnd_date(),
                                                            params.getPage());

        // enqueue returns at once, so results reach the caller only later through the listener.
        call.enqueue(new Callback<LiveHistorySuccess>() {
            @Override
            public void onResponse(Call<LiveHistorySuccess> call, Response<LiveHistorySuccess> response) {
                if(response.isSuccessful()) {
                    listener.onSuccess(response.body());
                }else{
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<LiveHistorySuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
