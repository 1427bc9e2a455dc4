/*
 * Contract for claiming a daily quest, given a boolean is_double flag. Its error-body callback is
 * named onFail, not onFailed as in the clan contracts.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.response.InitiateDailyQuestSuccess;

import okhttp3.ResponseBody;

public interface DailyQuestClaimInt {
    void requestClaimDailyQuest(Context context, dailyQuestClaim dailyQuestClaim, boolean is_double);

    interface dailyQuestClaim{
        void onSuccess(InitiateDailyQuestSuccess successResponse);
        void onFail(ResponseBody failResponse);
        void onFailure();
    }
}
