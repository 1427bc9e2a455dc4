/*
 * Contract for fetching a page of follow list data. The listener receives the parsed list on a 2xx
 * reply, the raw error body on another status, or a bare failure call.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.UserFollowListParams;
import com.valtevio.android.data.restful.response.UserFollowListSuccess;

import okhttp3.ResponseBody;

public interface UserFollowListInt {
    interface userFollowListListener{
        void onSuccess(UserFollowListSuccess userFollowSuccess);
        void onFailed(ResponseBody error);
        void onFailure();
    }

    void requestFollowList(userFollowListListener listener, Context context, UserFollowListParams userFollowListParams);
}
