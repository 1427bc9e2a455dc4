/*
 * Contract for the two profile updates, each with its own listener type.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.UpdateProfileParams;
import com.valtevio.android.data.restful.response.UpdateProfileSuccess;

import okhttp3.ResponseBody;

public interface UpdateProfileInt {
    void requestUpdateProfile(updateProfileListener listener, Context context, UpdateProfileParams params);

    /**
     * Takes the same params type as requestUpdateProfile, but the implementation uses only the
     * nickname.
     */
    void requestUpdateProfileName(updateProfileNameListener listener, Context context, UpdateProfileParams params);

    interface updateProfileListener {
        void onSuccess(UpdateProfileSuccess success);

        void onFailed(ResponseBody fail);

        void onFailure();
    }

    /**
     * Name-change results use distinct method names so one class can implement both listeners.
     * onFailure has the same name in both, so such a class gets a single onFailure for both
     * requests.
     */
    interface updateProfileNameListener {
        void onSuccessChangeName(UpdateProfileSuccess successChangeName);

        void onFailedChangeName(ResponseBody body);

        void onFailure();
    }
}
