/*
 * Declares the request that cancels a clan join and the listener that receives its result.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanCancelJoinParams;
import com.valtevio.android.data.restful.response.ClanCancelJoinSuccess;

import okhttp3.ResponseBody;

public interface ClanCancelMembershipInt {

    void requestClanCancelRequest(cancelClanMembershipListener listener, Context context, ClanCancelJoinParams params);

    /**
     * onSuccess receives the parsed 2xx body, onFailed receives the error body of any other
     * status, and onFailure is called when no response arrives.
     */
    interface cancelClanMembershipListener {
        void onSuccess(ClanCancelJoinSuccess response);
        void onFailed(ResponseBody errorBody );
        void onFailure();
    }
}
