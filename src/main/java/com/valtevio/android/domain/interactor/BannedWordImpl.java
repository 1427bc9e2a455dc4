/*
 * Asks the BANNED_WORD service about a word, sending the authorization and the word from
 * BannedWordParams. The request is enqueued and its outcome is split three ways. A 2xx status goes
 * to onSuccess with the parsed BannedWordSuccess, other statuses go to onFailed with the error
 * body, and network or conversion failures go to onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.BannedWordParams;
import com.valtevio.android.data.restful.response.BannedWordSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannedWordImpl implements BannedWordInt {

    public BannedWordImpl() {
    }

    @Override
    public void requestBannedWord(final bannedWordListener listener, Context context, BannedWordParams req) {
        Service ICCIService = Client.getICCIService(context, ApiType.BANNED_WORD);
        // The word is passed as a plain argument to the Service method; how it is encoded in the
        // request depends on that method's declaration.
        Call<BannedWordSuccess> call = ICCIService.getBannedWord(req.getAuthorization(), req.getWord());

        call.enqueue(new Callback<BannedWordSuccess>() {
            @Override
            public void onResponse(Call<BannedWordSuccess> call, Response<BannedWordSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BannedWordSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
