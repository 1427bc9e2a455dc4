/*
 * Contract for unfollowing a user. The listener separates a successful reply, an HTTP error reply
 * passed as its raw body, and a call that got no usable response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.UserUnfollowParams;
import com.valtevio.android.data.restful.response.UserUnfollowSuccess;

import okhttp3.ResponseBody;

public interface UserUnfollowInt {
    interface unfollowListener{
        void onSuccess(UserUnfollowSuccess userUnfollowSuccess);
        void onFailed(ResponseBody error);
        void onFailure();
    }

    void requestUnfollow(unfollowListener listener, Context context, UserUnfollowParams userUnfollowParams);
}
