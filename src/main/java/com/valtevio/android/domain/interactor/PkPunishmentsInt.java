/*
 * Contract for requesting a page of PK punishments. pkPunishmentsListener receives the
 * asynchronous outcome as a parsed success, an HTTP error body, or a failure with no reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.PkPunishmentsParams;
import com.valtevio.android.data.restful.response.PkPunishmentsSuccess;

import okhttp3.ResponseBody;

public interface PkPunishmentsInt {
    interface pkPunishmentsListener {
        void onSuccess(PkPunishmentsSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestPkPunishments(pkPunishmentsListener listener, Context context, PkPunishmentsParams params);

}
