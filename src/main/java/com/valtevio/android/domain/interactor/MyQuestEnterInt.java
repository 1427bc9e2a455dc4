/*
 * Contract for entering a quest; this listener uses onFail, not onFailed, for non-2xx replies,
 * while onFailure covers calls with no response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.MyQuestEnterParams;
import com.valtevio.android.data.restful.response.MyQuestEnterSuccess;

import okhttp3.ResponseBody;

public interface MyQuestEnterInt {
    void requestEnterQuest(Context context, MyQuestEnterParams params, myQuestEnterListener listener);

    interface myQuestEnterListener{
        void onSuccess(MyQuestEnterSuccess body);
        void onFail(ResponseBody errorBody);
        void onFailure();
    }
}
