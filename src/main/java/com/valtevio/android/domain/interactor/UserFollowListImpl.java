/*
 * Requests one page of a follow list of the given type from the user-follow API. Unlike the
 * per-user request, no user id is sent, so only the authorization value, type and page select the
 * data. Results reach the listener as onSuccess for a 2xx status, onFailed with the raw error body
 * otherwise, or onFailure when there is no usable response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.UserFollowListParams;
import com.valtevio.android.data.restful.response.UserFollowListSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFollowListImpl implements UserFollowListInt {

    @Override
    public void requestFollowList(final userFollowListListener listener, Context context, UserFollowListParams userFollowListParams) {
        Service service = Client.getICCIService(context, ApiType.USER_FOLLOW);
        Call<UserFollowListSuccess> call = service.getUserFollowListResponse(userFollowListParams.getAuthorization(), userFollowListParams.getType(), userFollowListParams.getPage());
        call.enqueue(new Callback<UserFollowListSuccess>() {
            @Override
            public void onResponse(Call<UserFollowListSuccess> call, Response<UserFollowListSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<UserFollowListSuccess> call, Throwable t) {
                // The Throwable is not passed on, so callers cannot log or classify the cause.
                listener.onFailure();
            }
        });
    }
}
