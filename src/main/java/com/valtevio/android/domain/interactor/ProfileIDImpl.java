/*
 * Looks up a profile by id, sending the caller's authorization with it, and reports the
 * asynchronous reply to the listener. Unlike the broadcast interactors, it asks Client for the
 * PROFILE service rather than BROADCAST.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.ProfileIDParams;
import com.valtevio.android.data.restful.response.ProfileIDSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileIDImpl implements ProfileIDInt {
    @Override
    public void requestProfileID(final profileIDListener listener, Context context, ProfileIDParams params) {
        Client.getICCIService(context, ApiType.PROFILE)
                .getProfileIDResponse(params.getAuthorization(), params.getId())
                .enqueue(new Callback<ProfileIDSuccess>() {
                    @Override
                    public void onResponse(Call<ProfileIDSuccess> call, Response<ProfileIDSuccess> response) {
                        // 2xx replies go to onSuccess with the parsed ProfileIDSuccess. Any other
                        // status gives onFailed the raw error body.
                        if(response.isSuccessful()){
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFailed(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileIDSuccess> call, Throwable t) {
                        // No reply arrived, and the cause is not forwarded.
                        listener.onFailure();
                    }
                });
    }
}
