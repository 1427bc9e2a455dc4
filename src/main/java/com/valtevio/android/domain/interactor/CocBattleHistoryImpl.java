/*
 * Requests getCocHistory data for a range, using the BROADCAST service rather than CLAN. The start
 * and end values from the params are joined into one range string, sent with the page, and the
 * outcome is relayed to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.CocBattleHistoryParams;
import com.valtevio.android.data.restful.response.CocBattleHistorySuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CocBattleHistoryImpl implements CocBattleHistoryInt {
    @Override
    public void requestCocHistory(final CocBattleHistoryInt.cosHistoryListener cosHistoryListener, Context context, final CocBattleHistoryParams params) {
        Service apiService = Client.getICCIService(context, ApiType.BROADCAST);
        // The two values are joined with a single hyphen and nothing else, so start "X" and end
        // "Y" are sent as "X-Y".
        apiService.getCocHistory(params.getAuthorization(), params.getStartDate() + "-" + params.getEndDate(), params.getPage()).enqueue(new Callback<CocBattleHistorySuccess>() {
            @Override
            public void onResponse(Call<CocBattleHistorySuccess> call, Response<CocBattleHistorySuccess> response) {
                if (response.isSuccessful()) {
                    cosHistoryListener.onSuccess(response.body());
                } else {
                    cosHistoryListener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<CocBattleHistorySuccess> call, Throwable t) {
                cosHistoryListener.onFailure();
            }
        });
    }
}
