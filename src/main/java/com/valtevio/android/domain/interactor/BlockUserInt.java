/*
 * Contract for updating a user's block status, with the result delivered through the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.BlockUserParams;
import com.valtevio.android.data.restful.response.BlockUserSuccess;

import okhttp3.ResponseBody;

public interface BlockUserInt {
    // ini adalah interface  listener untuk return response nya,
    interface blockUserListener {
        void onSuccess(BlockUserSuccess success);

        /**
         * Used when the request failed without any HTTP response, such as on a network error.
         */
        void onFailure();

        void onFailed(ResponseBody errResponse);
    }

    void requestBlockUser(blockUserListener listener, Context context, BlockUserParams req);

}
