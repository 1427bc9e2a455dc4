/*
 * Contract for requesting Coc battle history over a start and end range held in the params. It
 * reports a success, an error body or a bare failure to the nested cosHistoryListener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.CocBattleHistoryParams;
import com.valtevio.android.data.restful.response.CocBattleHistorySuccess;

import okhttp3.ResponseBody;

public interface CocBattleHistoryInt {
    void requestCocHistory(CocBattleHistoryInt.cosHistoryListener cosHistoryListener, Context context, CocBattleHistoryParams params);

    interface cosHistoryListener {
        void onSuccess(CocBattleHistorySuccess successResponse);
        void onFailed(ResponseBody failResponse);
        void onFailure();
    }
}
