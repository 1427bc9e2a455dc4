/*
 * Contract for sending a report, with a listener that receives one of three outcomes for each
 * request.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ReportParams;
import com.valtevio.android.data.restful.response.ReportSuccess;

import okhttp3.ResponseBody;

public interface ReportInt {

    interface reportIntListener {

        void onSuccess(ReportSuccess reportSuccess);

        /**
         * Receives the unparsed body of a non-2xx reply.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestReport(reportIntListener listener, Context context, ReportParams params);

}
