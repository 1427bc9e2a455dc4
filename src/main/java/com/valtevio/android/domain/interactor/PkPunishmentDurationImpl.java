/*
 * Fetches one page of PK punishment durations from the broadcast-type service, using the
 * authorization and page held in params. Because enqueue is asynchronous, the method returns
 * before the reply, and the listener is the only way the caller learns the outcome.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.PkPunishmentDurationParams;
import com.valtevio.android.data.restful.response.PkPunishmentDurationSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PkPunishmentDurationImpl implements PkPunishmentDurationInt {
    @Override
    public void requestPkPunishmentDuration(final pkPunishmentDurationListener listener, Context context, PkPunishmentDurationParams params) {
        Client.getICCIService(context, ApiType.BROADCAST)
                .getAllPkPunishmentDuration(params.getAuthorization(), params.getPage())
                .enqueue(new Callback<PkPunishmentDurationSuccess>() {
                    @Override
                    public void onResponse(Call<PkPunishmentDurationSuccess> call, Response<PkPunishmentDurationSuccess> response) {
                        // Success means a 2xx status, whose parsed body goes to onSuccess. Other
                        // statuses hand their raw error body to onFailed.
                        if(response.isSuccessful()){
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailed(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<PkPunishmentDurationSuccess> call, Throwable t) {
                        // Network failures arrive here, without the cause.
                        listener.onFailure();
                    }
                });
    }
}
