/*
 * Stand-in for com.tencent.imsdk.TIMFriendshipManager, the Tencent IM SDK's profile and friendship
 * calls, made as the current login user against the in-memory IMServer. Nothing in the app sends
 * friend requests, so the pendency list is always empty.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;

import java.util.HashMap;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Stores the profile fields (e.g. "Tag_Profile_IM_Nick") for the current user. */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callback) {
        IMServer.modifyProfile(profile, callback);
    }

    public void getPendencyList(TIMFriendPendencyRequest request,
                                TIMValueCallBack<TIMFriendPendencyResponse> callback) {
        if (!IMServer.isLoggedIn()) {
            callback.onError(IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        callback.onSuccess(new TIMFriendPendencyResponse());
    }
}
