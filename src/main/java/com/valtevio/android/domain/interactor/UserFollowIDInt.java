/*
 * Contract for fetching a page of follow data for one user. The listener tells apart a 2xx reply,
 * an HTTP error reply with its raw body, and no usable response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.UserFollowIDParams;
import com.valtevio.android.data.restful.response.UserFollowIDSuccess;

import okhttp3.ResponseBody;

public interface UserFollowIDInt {
    interface userFollowIDListener{
        void onSuccess(UserFollowIDSuccess userFollowIDSuccess);
        void onFailed(ResponseBody error);
        void onFailure();
    }

    void requestUserFollowID(userFollowIDListener listener, Context context, UserFollowIDParams userFollowIDParams);
}
