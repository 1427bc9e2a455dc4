/*
 * Declares the approve-join request for a clan and the listener that receives its outcome.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanApproveUserJoinParams;
import com.valtevio.android.data.restful.response.ClanApproveUserJoinSuccess;

import okhttp3.ResponseBody;

public interface ClanApproveUserJoinInt {

    void requestClanApproveUserJoin(clanApproveUserJoinListener listener, Context context, ClanApproveUserJoinParams params);

    /**
     * onSuccess carries the parsed 2xx body, onFailed carries the raw body of any other status,
     * and onFailure signals that no response arrived.
     */
    interface clanApproveUserJoinListener {
        void onSuccess(ClanApproveUserJoinSuccess response);
        void onFailed(ResponseBody errorBody );
        void onFailure();
    }
}
