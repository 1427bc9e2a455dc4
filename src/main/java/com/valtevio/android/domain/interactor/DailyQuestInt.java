/*
 * Contract for starting a daily quest asynchronously. Its listener separates three outcomes: a 2xx
 * reply, a non-2xx reply with its raw error body, and a call that got no reply at all.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.response.InitiateDailyQuestSuccess;

import okhttp3.ResponseBody;

public interface DailyQuestInt {


    void requestInitiateDailyQuest(final Context context,final dailyQuestListener listener);



    interface dailyQuestListener {
        void onSuccess(InitiateDailyQuestSuccess initiateDailyQuestSuccess);
        void onFail(ResponseBody initiateDailyQuestFailed);
        void onFailure();
    }

}
