/*
 * Loads the profile tied to the authorization value from the PROFILE service and reports the
 * asynchronous result through one of the listener's three methods.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.MyProfileParams;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileImpl implements MyProfileInt {

    @Override
    public void requestMyProfile(final myProfileListener listener, Context context, MyProfileParams params) {

        Service service = Client.getICCIService(context, ApiType.PROFILE);

        // No body is sent; the authorization value alone identifies the request.
        Call<MyProfileSuccess> call = service.getMyProfileResponse(params.getAuthorization());

        call.enqueue(new Callback<MyProfileSuccess>() {
            @Override
            public void onResponse(Call<MyProfileSuccess> call, Response<MyProfileSuccess> response) {
                // Non-2xx replies still count as answers and go to onFailed with their error body.
                if(response.isSuccessful()){
                    listener.onSuccess(response.body());
                }else{
                    listener.onFailed(response.errorBody());
                }
            }

            // Called when no HTTP response was obtained; the throwable is dropped, so the listener
            // cannot tell why.
            @Override
            public void onFailure(Call<MyProfileSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
