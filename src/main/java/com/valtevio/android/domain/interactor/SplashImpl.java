/*
 * Fetches the splash data from the SPLASH service asynchronously and reports one of three outcomes
 * to the caller's listener: the parsed body, the error body, or a bare transport failure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.response.SplashSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashImpl implements SplashInt {
    public SplashImpl() {
        super();
    }

    /**
     * Returns at once, and the listener is called later from Retrofit's callback, so callers must
     * not expect a result when this method returns.
     */
    public void requestSplash(final splashListener listener, Context context) {
        Client.getICCIService(context, ApiType.SPLASH)
                .getSplashResponse().enqueue(new Callback<SplashSuccess>() {
            @Override
            public void onResponse(Call<SplashSuccess> call, Response<SplashSuccess> response) {
                // isSuccessful covers HTTP 2xx statuses; a 404 or 500 goes to onFailed with the
                // raw error body unparsed.
                if (response.isSuccessful())
                    listener.onSuccess(response.body());
                else
                    listener.onFailed(response.errorBody());
            }

            @Override
            public void onFailure(Call<SplashSuccess> call, Throwable t) {
                // The Throwable is dropped, so the listener cannot tell a timeout from a parse
                // error.
                listener.onFailure();
            }
        });
    }
}
