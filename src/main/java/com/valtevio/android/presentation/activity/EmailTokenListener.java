/*
 * Completion handler for the forced Firebase ID-token refresh started by SplashActivity's email
 * re-login. It writes the new token into the activity and then either logs in with it under the
 * type "firebase" or logs the user out.
 */
package com.valtevio.android.presentation.activity;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

class EmailTokenListener implements OnCompleteListener<GetTokenResult> {
    final SplashActivity activity;

    EmailTokenListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GetTokenResult> getTokenResultTask) {
        // A failed task is only logged, and the saved session is kept. On success with a null
        // result, the activity's previous token is used, and the success line is logged either way.
        if (getTokenResultTask.isSuccessful()) {
            // Get ID token and use it.
            if (getTokenResultTask.getResult() != null) {
                activity.token = getTokenResultTask.getResult().getToken();
            }
            if (activity.token != null && !activity.token.isEmpty()) {
                activity.mPresenter.loginWithToken("firebase", activity.token, activity.deviceName, activity.location, activity.fcmToken);
            } else {
                activity.autoLogout();
            }
            LogUtils.d(SplashActivity.TAG, "signInWithCredential:success");
        } else {
            LogUtils.d(SplashActivity.TAG, "signInWithCredential:failure " + getTokenResultTask.getException());
        }
    }
}
