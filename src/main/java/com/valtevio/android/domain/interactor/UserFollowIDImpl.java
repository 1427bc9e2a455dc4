/*
 * Requests one page of follow data for a given user from the user-follow API. Authorization, type,
 * user id and page go straight to the service, and no JSON body is built. The queued call reports
 * onSuccess with the parsed body on a 2xx status, onFailed with the raw error body on another
 * status, and onFailure when no response could be used.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.UserFollowIDParams;
import com.valtevio.android.data.restful.response.UserFollowIDSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFollowIDImpl implements UserFollowIDInt {

    @Override
    public void requestUserFollowID(final userFollowIDListener listener, Context context, final UserFollowIDParams userFollowIDParams) {
        Service service = Client.getICCIService(context, ApiType.USER_FOLLOW);
        Call<UserFollowIDSuccess> call = service.getUserFollowIDResponse(userFollowIDParams.getAuthorization(), userFollowIDParams.getType(), userFollowIDParams.getUser_id(), userFollowIDParams.getPage());
        call.enqueue(new Callback<UserFollowIDSuccess>() {
            @Override
            public void onResponse(Call<UserFollowIDSuccess> call, Response<UserFollowIDSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<UserFollowIDSuccess> call, Throwable t) {
                // Only a call with no usable response, such as a network error, lands here. HTTP
                // error statuses go to onFailed instead.
                listener.onFailure();
            }
        });
    }
}
