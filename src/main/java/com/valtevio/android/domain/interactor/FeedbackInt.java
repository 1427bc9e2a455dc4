/*
 * Contract for sending feedback. Its listener gets the parsed reply on success, a bare onFailed
 * for an HTTP error status, and onFailure when no reply arrived.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.FeedbackParams;
import com.valtevio.android.data.restful.response.FeedbackSuccess;

public interface FeedbackInt {

    void requestFeedback(final feedbackListener listener, final Context context, final FeedbackParams feedbackParams);


    interface feedbackListener {
        void onSuccess(FeedbackSuccess feedbackSuccess);
        void onFailed();
        void onFailure();
    }


}
