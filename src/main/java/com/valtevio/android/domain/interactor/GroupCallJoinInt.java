/*
 * Contract for joining a broadcast's group or party call. The listener receives the parsed reply,
 * the raw error body for a non-2xx status, or onFailure when no response came.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.GroupCallJoinParams;
import com.valtevio.android.data.restful.response.GroupCallJoinSuccess;

import okhttp3.ResponseBody;

public interface GroupCallJoinInt {

    void requestGroupCallJoin(final groupCallListener listener, final Context context, final GroupCallJoinParams groupCallJoinParams);


    interface groupCallListener {
        void onSuccess(GroupCallJoinSuccess groupCallJoinSuccess);
        void onFailed(ResponseBody groupCallFailed);
        void onFailure();
    }


}
