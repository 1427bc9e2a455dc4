/*
 * Listener contract used by VipRoomImpl. A 2xx reply gives the parsed earning result, any other
 * status gives the unread error body, and a call with no reply gives a bare onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.VipRoomEarningParams;
import com.valtevio.android.data.restful.response.VipRoomEarningSuccess;

import okhttp3.ResponseBody;

public interface VipRoomInt {
    interface vipRoomListener {
        void onSuccess(VipRoomEarningSuccess success);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestVipRoomEarning(vipRoomListener listener, final Context context, VipRoomEarningParams params);
}
