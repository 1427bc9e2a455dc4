/*
 * Contract for following a user. The listener receives the parsed reply on success, the raw error
 * body on an HTTP error status, or a bare failure call when no usable response arrived.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.UserFollowParams;
import com.valtevio.android.data.restful.response.UserFollowSuccess;

import okhttp3.ResponseBody;

public interface UserFollowInt {
    interface followListener {
        void onSuccess(UserFollowSuccess userFollowSuccess);

        void onFailed(ResponseBody error);

        void onFailure();
    }

    void requestFollow(followListener listener, Context context, UserFollowParams userFollowParams);
}
