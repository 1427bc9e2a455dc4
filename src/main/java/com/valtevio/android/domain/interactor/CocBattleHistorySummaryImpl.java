/*
 * Requests a summary through getCocHistorySummary on the BROADCAST service. It reuses
 * CocBattleHistoryParams from the history request, so both take the same authorization, start and
 * end values. The outcome reaches the caller only through the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.CocBattleHistoryParams;
import com.valtevio.android.data.restful.response.CocBattleSummarySuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CocBattleHistorySummaryImpl implements CocBattleHistorySummaryInt {
    @Override
    public void requestCocHistorySummary(final CocBattleHistorySummaryInt.cosHistorySummaryListener cosHistoryListener, Context context, final CocBattleHistoryParams params) {
        Service apiService = Client.getICCIService(context, ApiType.BROADCAST);
        // The range is built the same way as in CocBattleHistoryImpl: start "X" and end "Y" become
        // "X-Y". Both requests given the same params therefore ask for the same range.
        apiService.getCocHistorySummary(params.getAuthorization(), params.getStartDate() + "-" + params.getEndDate()).enqueue(new Callback<CocBattleSummarySuccess>() {
            @Override
            public void onResponse(Call<CocBattleSummarySuccess> call, Response<CocBattleSummarySuccess> response) {
                // A 2xx status passes the parsed summary on; any other status passes the error
                // body.
                if (response.isSuccessful()) {
                    cosHistoryListener.onSuccess(response.body());
                } else {
                    cosHistoryListener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<CocBattleSummarySuccess> call, Throwable t) {
                cosHistoryListener.onFailure();
            }
        });
    }
}
