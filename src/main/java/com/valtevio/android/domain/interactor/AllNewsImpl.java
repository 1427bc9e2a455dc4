/*
 * Requests one page of news, passing the authorization and page number from NewsParams to the NEWS
 * service. The call is enqueued, so the method returns immediately and the listener is called
 * once, later. A 2xx status goes to onSuccess, other statuses go to onFailed with the error body,
 * and a request with no response goes to onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.NewsParams;
import com.valtevio.android.data.restful.response.NewsSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllNewsImpl implements AllNewsInt {

    public AllNewsImpl() {
    }

    @Override
    public void requestAllNews(final allNewsListener listener, Context context, NewsParams req) {
        Service ICCIService = Client.getICCIService(context, ApiType.NEWS);
        // The page value is forwarded unchanged; no paging state is kept here, so the caller
        // decides which page to ask for next.
        Call<NewsSuccess> call = ICCIService.getAllNewsResponse(req.getAuthorization(), req.getPage());

        call.enqueue(new Callback<NewsSuccess>() {
            @Override
            public void onResponse(Call<NewsSuccess> call, Response<NewsSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<NewsSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
