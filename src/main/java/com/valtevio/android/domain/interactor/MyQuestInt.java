/*
 * Contract for fetching quests; its listener receives the body, the error body of a non-2xx reply
 * via onFail, or onFailure when nothing came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.MyQuestParams;
import com.valtevio.android.data.restful.response.MyQuestSuccess;

import okhttp3.ResponseBody;

public interface MyQuestInt {
    void requestMyQuest(Context context, MyQuestParams params, myQuestListener listener);

    interface myQuestListener{
        void onSuccess(MyQuestSuccess body);
        void onFail(ResponseBody errorBody);
        void onFailure();
    }
}
