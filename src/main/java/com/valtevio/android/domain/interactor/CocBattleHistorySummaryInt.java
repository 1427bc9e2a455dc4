/*
 * Contract for requesting a Coc battle summary. It takes the same CocBattleHistoryParams type as
 * the history contract but reports through its own cosHistorySummaryListener, whose success
 * carries a CocBattleSummarySuccess.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.CocBattleHistoryParams;
import com.valtevio.android.data.restful.response.CocBattleSummarySuccess;

import okhttp3.ResponseBody;

public interface CocBattleHistorySummaryInt {
    void requestCocHistorySummary(CocBattleHistorySummaryInt.cosHistorySummaryListener cosHistoryListener, Context context, CocBattleHistoryParams params);

    interface cosHistorySummaryListener {
        void onSuccess(CocBattleSummarySuccess successResponse);
        void onFailed(ResponseBody failResponse);
        void onFailure();
    }
}
