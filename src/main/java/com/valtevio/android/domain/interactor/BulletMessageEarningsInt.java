/*
 * Declares the save request for broadcast message earnings and the listener that receives its
 * asynchronous result.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.BulletMessageEarningsParams;
import com.valtevio.android.data.restful.response.BulletMessageEarningSuccess;
import com.valtevio.android.presentation.model.Conversations;

import okhttp3.ResponseBody;

public interface BulletMessageEarningsInt {
    void requestSaveBulletMessageEarnings(Context context, BulletMessageEarningsParams params, Conversations conversation, bulletMessageEarningsListener listener);
    /**
     * onSuccess is called for a 2xx reply, with the conversation handed back unchanged. onFail is
     * called for a non-2xx reply, with its error body. onFailure is called when no response
     * arrives at all.
     */
    interface bulletMessageEarningsListener {
        void onSuccess(BulletMessageEarningSuccess response, Conversations conversation);
        void onFail(ResponseBody errorBody);
        void onFailure();
    }
}
