/*
 * Contract for the tutorial-completion request. Its listener receives the returned profile on
 * success, the raw error body on an HTTP error, and a bare onFailure when no response came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.CompleteTutorialParam;
import com.valtevio.android.data.restful.response.MyProfileSuccess;

import okhttp3.ResponseBody;

public interface DailyRewardCompleteTutorialInt {

    void requestCompleteTutorial(final dailyRewardCompleteTutorialListener listener, final Context context, final CompleteTutorialParam completeTutorialParam);
    interface dailyRewardCompleteTutorialListener {
        void onSuccess(MyProfileSuccess myProfileSuccess);
        void onFailed(ResponseBody body);
        void onFailure();
    }
}
