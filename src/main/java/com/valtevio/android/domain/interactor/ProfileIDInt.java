/*
 * Contract for fetching a profile by id. profileIDListener receives the asynchronous outcome as a
 * parsed success, an HTTP error body, or a failure with no reply.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ProfileIDParams;
import com.valtevio.android.data.restful.response.ProfileIDSuccess;

import okhttp3.ResponseBody;

public interface ProfileIDInt {
    interface profileIDListener {
        void onSuccess(ProfileIDSuccess response);

        void onFailed(ResponseBody errorResponse);

        void onFailure();
    }

    void requestProfileID(profileIDListener listener, Context context, ProfileIDParams params);
}
