/*
 * Unfollows a user by id on the user-follow API. On a 2xx reply it also removes the matching entry
 * from the local friend list. Only the authorization value and id are sent. Other statuses go to
 * onFailed with the raw error body, and a call with no usable response goes to onFailure; local
 * state is left unchanged in both cases.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.UserUnfollowParams;
import com.valtevio.android.data.restful.response.UserUnfollowSuccess;
import com.valtevio.android.presentation.model.ApiType;
import com.valtevio.android.utilities.FriendUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserUnfollowImpl implements UserUnfollowInt {

    @Override
    public void requestUnfollow(final unfollowListener listener, Context context, final UserUnfollowParams userUnfollowParams) {
        Service service = Client.getICCIService(context, ApiType.USER_FOLLOW);
        Call<UserUnfollowSuccess> call = service.getUserUnfollowResponse(userUnfollowParams.getAuthorization(), userUnfollowParams.getId());
        call.enqueue(new Callback<UserUnfollowSuccess>() {
            @Override
            public void onResponse(Call<UserUnfollowSuccess> call, Response<UserUnfollowSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                    // Removes the entry after the listener runs, keyed by ChumsID rather than the
                    // id sent to the server. A throwing onSuccess skips it.
                    FriendUtils.deleteFriend(userUnfollowParams.getChumsID());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<UserUnfollowSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
