/*
 * Contract for requesting a page of PK challenges. Results come back asynchronously through
 * pkChallengesListener, which separates a parsed success, an HTTP error body and a failure with no
 * reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.PkChallengesParams;
import com.valtevio.android.data.restful.response.PkChallengesSuccess;

import okhttp3.ResponseBody;

public interface PkChallengesInt {
    interface pkChallengesListener {
        void onSuccess(PkChallengesSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestPkChallenges(pkChallengesListener listener, Context context, PkChallengesParams params);

}
