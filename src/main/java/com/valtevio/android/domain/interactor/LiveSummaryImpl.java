/*
 * Requests the live summary for a date range from the BROADCAST service and hands the asynchronous
 * result to the listener. It reuses LiveHistoryParams, so it takes the same token, range and page
 * as the history request.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.LiveHistoryParams;
import com.valtevio.android.data.restful.response.LiveSummarySuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveSummaryImpl implements LiveSummaryInt {
    @Override
    public void requestLiveSummary(final liveSummaryListener listener,
                                   Context context,
                                   LiveHistoryParams params) {

        Service service = Client.getICCIService(context, ApiType.BROADCAST);

        // Built exactly like the history request, with start s and end e becoming "s-e", so both
        // callers must pass dates in the same format.
        Call<LiveSummarySuccess> call = service.getTotalDurationGemsSuccess(
                params.getAuthorization(),
                params.getStart_date()
                        + "-" + params.getEnd_date(),
                params.getPage());

        call.enqueue(new Callback<LiveSummarySuccess>() {
            @Override
            public void onResponse(Call<LiveSummarySuccess> call, Response<LiveSummarySuccess> response) {
                if(response.isSuccessful()) {
                    listener.onSuccess(response.body());
                }else{
                    listener.onFailed(response.errorBody());
                }
            }

            // A call with no response at all, such as a network error, lands here and the
            // throwable is discarded.
            @Override
            public void onFailure(Call<LiveSummarySuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
