/*
 * Contract for blocking a broadcaster; the listener receives the outcome instead of a return
 * value.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.BlockBroadcasterParams;
import com.valtevio.android.data.restful.response.BlockBroadcasterSuccess;

import okhttp3.ResponseBody;

public interface BlockBroadcasterInt {
    interface blockBroadcasterListener {
        void onSuccess(BlockBroadcasterSuccess success);

        void onFailure();

        /**
         * Gets the error body when the server answers with a non-2xx status.
         */
        void onFailed(ResponseBody errResponse);
    }

    void requestBlockBroadcaster(blockBroadcasterListener listener, Context context, BlockBroadcasterParams req);

}
