/*
 * Follows a user. The target's id goes into a JSON string body, the call is queued on the
 * user-follow API, and the outcome is reported through the listener. On a 2xx reply the local
 * friend list is also updated, so a follow changes both server and local state.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.UserFollowParams;
import com.valtevio.android.data.restful.response.UserFollowSuccess;
import com.valtevio.android.presentation.model.ApiType;
import com.valtevio.android.utilities.FriendUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFollowImpl implements UserFollowInt{

    @Override
    public void requestFollow(final followListener listener, Context context, final UserFollowParams userFollowParams) {
        Service service = Client.getICCIService(context, ApiType.USER_FOLLOW);
        JSONObject jsonObject = new JSONObject();
        try {
            // The server gets follow_user_id, while the local update below uses the separate
            // ChumsID. The params must carry both for the two steps to refer to the same user.
            jsonObject.put(context.getResources().getString(R.string.params_follow_user_id), userFollowParams.getFollow_user_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<UserFollowSuccess> call = service.getUserFollowResponse(userFollowParams.getAuthorization(), jsonObject.toString());
        call.enqueue(new Callback<UserFollowSuccess>() {
            @Override
            public void onResponse(Call<UserFollowSuccess> call, Response<UserFollowSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                    // Runs after the listener and only on a 2xx status. If onSuccess throws, the
                    // friend is not added locally.
                    FriendUtils.addFriend(userFollowParams.getChumsID());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<UserFollowSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });

    }
}
