/*
 * Contract for fetching report reasons. The listener separates a parsed reply, an HTTP error reply
 * and a call that got no reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ReportReasonsParams;
import com.valtevio.android.data.restful.response.ReportReasonsSuccess;

import okhttp3.ResponseBody;

public interface ReportReasonsInt {

    interface reportReasonsListener {

        void onSuccess(ReportReasonsSuccess reportReasonsSuccess);

        /**
         * The error body is a one-shot stream; read it at most once.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();

    }

    void requestReportReasons(reportReasonsListener listener, Context context, ReportReasonsParams params);

}
