/*
 * Contract for leaving a broadcast's group or party call. The listener separates a parsed 2xx
 * reply, a non-2xx reply with its raw error body, and a call that got no response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.GroupCallLeaveParams;
import com.valtevio.android.data.restful.response.GroupCallLeaveSuccess;

import okhttp3.ResponseBody;

public interface GroupCallLeaveInt {

    void requestGroupCallLeave(final groupCallListener listener, final Context context, final GroupCallLeaveParams groupCallLeaveParams);


    interface groupCallListener {
        void onSuccess(GroupCallLeaveSuccess groupCallLeaveSuccess);
        void onFailed(ResponseBody groupCallLeaveFailed);
        void onFailure();
    }


}
