/*
 * Contract for requesting a page of PK punishment durations. Callers receive the outcome later
 * through pkPunishmentDurationListener, which separates a parsed success, an HTTP error body and a
 * failure with no reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.PkPunishmentDurationParams;
import com.valtevio.android.data.restful.response.PkPunishmentDurationSuccess;

import okhttp3.ResponseBody;

public interface PkPunishmentDurationInt {
    interface pkPunishmentDurationListener {
        void onSuccess(PkPunishmentDurationSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestPkPunishmentDuration(pkPunishmentDurationListener listener, Context context, PkPunishmentDurationParams params);

}
