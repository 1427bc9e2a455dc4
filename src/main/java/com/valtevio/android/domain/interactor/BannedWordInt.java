/*
 * Contract for checking a word against the banned-word service, with the result delivered through
 * the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.BannedWordParams;
import com.valtevio.android.data.restful.response.BannedWordSuccess;

import okhttp3.ResponseBody;

public interface BannedWordInt {
    interface bannedWordListener {
        void onSuccess(BannedWordSuccess success);

        /**
         * Used when no HTTP response arrived at all.
         */
        void onFailure();

        void onFailed(ResponseBody errResponse);
    }

    void requestBannedWord(bannedWordListener listener, Context context, BannedWordParams req);

}
