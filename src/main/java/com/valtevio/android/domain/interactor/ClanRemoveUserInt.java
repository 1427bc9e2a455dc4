/*
 * Contract for removing a user from a clan, with the result delivered later through the nested
 * listener rather than returned.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanRemoveUserParams;
import com.valtevio.android.data.restful.response.ClanRemoveUserSuccess;

import okhttp3.ResponseBody;

public interface ClanRemoveUserInt {
    void requestClanRemoveUser(ClanRemoveUserInt.clanRemoveUserListener clanListener, Context context, ClanRemoveUserParams params);
    /**
     * onFailed receives a response body, while onFailure takes no argument at all.
     */
    interface clanRemoveUserListener {
        void onSuccess(ClanRemoveUserSuccess successResponse);
        void onFailed(ResponseBody failResponse);
        void onFailure();
    }
}
