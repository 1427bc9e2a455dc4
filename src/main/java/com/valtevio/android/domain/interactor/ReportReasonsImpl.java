/*
 * Loads the list of report reasons from the REPORT service, which ReportImpl also uses to submit
 * reports. Only the authorization from the params is sent. The call runs asynchronously and its
 * outcome goes to exactly one of the reportReasonsListener methods.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.ReportReasonsParams;
import com.valtevio.android.data.restful.response.ReportReasonsSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportReasonsImpl implements ReportReasonsInt {

    @Override
    public void requestReportReasons(final reportReasonsListener listener, Context context, ReportReasonsParams params) {
        Call<ReportReasonsSuccess> reportReasonsSuccessCall = Client.getICCIService(context, ApiType.REPORT)
                .getReportReasons(params.getAuthorization());
        reportReasonsSuccessCall.enqueue(new Callback<ReportReasonsSuccess>() {
            @Override
            public void onResponse(Call<ReportReasonsSuccess> call, Response<ReportReasonsSuccess> response) {

                // A 2xx reply with an empty body would still call onSuccess, with null.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<ReportReasonsSuccess> call, Throwable t) {
                // No reply was received, for example because of a network or conversion error, and
                // the cause is dropped.
                listener.onFailure();
            }
        });

    }

}
