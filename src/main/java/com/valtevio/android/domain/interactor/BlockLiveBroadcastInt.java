/*
 * Contract for blocking a live broadcast, delivering the server's answer through one of three
 * listener callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.BlockLiveBroadcastParams;
import com.valtevio.android.data.restful.response.BlockLiveBroadcastSuccess;

import okhttp3.ResponseBody;

public interface BlockLiveBroadcastInt {
    interface blockLiveBroadcastListener {
        void onSuccess(BlockLiveBroadcastSuccess success);

        void onFailure();

        /**
         * Receives the raw error body of a non-2xx response, left unparsed for the caller.
         */
        void onFailed(ResponseBody errResponse);
    }

    void requestBlockLiveBroadcast(blockLiveBroadcastListener listener, Context context, BlockLiveBroadcastParams req);

}
