/*
 * Contract for the quest update call; its listener's methods are onSuccess for a 2xx body, onFail
 * for a non-2xx error body, and onFailure when no response arrived.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.MyQuestUpdateParams;
import com.valtevio.android.data.restful.response.MyQuestUpdateSuccess;

import okhttp3.ResponseBody;

public interface MyQuestUpdateInt {
    void requestQuestUpdate(Context context,
                            MyQuestUpdateParams params,
                            myQuestUpdateListener listener);

    interface myQuestUpdateListener {
        void onSuccess(MyQuestUpdateSuccess body);
        void onFail(ResponseBody errorBody);
        void onFailure();
    }
}
