/*
 * Contract for deleting a user by chums_id with the caller's authorization. The listener separates
 * success, an HTTP error body, and a call that failed without a response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.response.DeleteUserSuccess;

import okhttp3.ResponseBody;

public interface DeleteUserInt {
    void requestDeleteUser(Context context, String authorization, int chums_id, deleteUserListener listener);

    interface deleteUserListener{
        void onSuccess(DeleteUserSuccess deleteUserSuccess);
        void onFailed(ResponseBody deleteUserFailed);
        void onFailure();
    }

}
