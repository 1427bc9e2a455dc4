/*
 * Declares the clan delete request and the listener that receives its outcome.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanDeleteParams;
import com.valtevio.android.data.restful.response.ClanDeleteSuccess;

import okhttp3.ResponseBody;

public interface ClanDeleteInt {

    void requestClanDelete(clanDeleteListener listener, Context context, ClanDeleteParams params );

    /**
     * onSuccess gets the parsed 2xx body, onFailed gets the error body of other statuses, and
     * onFailure is called for a call with no response.
     */
    interface clanDeleteListener {
        void onSuccess(ClanDeleteSuccess response);
        void onFailed(ResponseBody errorBody );
        void onFailure();
    }
}
