/*
 * Fetches a page of broadcasters, passing the authorization, a type and a page number from
 * BroadcasterListParams to the BROADCAST service. The call is enqueued, so requestBroadcasterList
 * returns before any data arrives. The listener then gets onSuccess with the parsed list on a 2xx
 * status, onFailed with the error body on other statuses, or onFailure when the request produced
 * no response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.BroadcasterListParams;
import com.valtevio.android.data.restful.response.BroadcasterListSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BroadcasterListImpl implements BroadcasterListInt {

    public BroadcasterListImpl() {
    }

    @Override
    public void requestBroadcasterList(final broadcasterListListener listener, Context context, BroadcasterListParams req) {
        Service ICCIService = Client.getICCIService(context, ApiType.BROADCAST);
        // Type and page are forwarded unchanged; no paging state is kept here, so the caller
        // tracks which page to ask for next.
        Call<BroadcasterListSuccess> call = ICCIService.getBroadcasterList(req.getAuthorization(), req.getType(), req.getPage());

        call.enqueue(new Callback<BroadcasterListSuccess>() {
            @Override
            public void onResponse(Call<BroadcasterListSuccess> call, Response<BroadcasterListSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BroadcasterListSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
