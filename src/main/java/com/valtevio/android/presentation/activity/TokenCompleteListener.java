/*
 * Handles the result of a Firebase ID-token request for the splash screen: it stores the token in
 * the activity's shared field, then either logs in through the activity's presenter or signs the
 * user out.
 */
package com.valtevio.android.presentation.activity;

import androidx.annotation.NonNull;

import com.valtevio.android.presentation.utilities.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

class TokenCompleteListener implements OnCompleteListener<GetTokenResult> {
  final SplashActivity splashActivity;

  TokenCompleteListener(SplashActivity activity) {
    this.splashActivity = activity;
  }

  @Override
  public void onComplete(@NonNull Task<GetTokenResult> task) {
    if (task.isSuccessful()) {
      // When the result is null, the token field keeps its earlier value, and the check below uses
      // that value.
      if (task.getResult() != null){
        splashActivity.token = task.getResult().getToken();
      }
        if (splashActivity.token != null && !splashActivity.token.isEmpty()) {
          splashActivity.mPresenter.loginWithToken("firebase", splashActivity.token, splashActivity.deviceName,
                  splashActivity.location, splashActivity.fcmToken);
        } else {
          // A missing or empty token signs the user out. A failed task is only logged.
          splashActivity.autoLogout();
        }
        // Runs after either branch of the token check, so it also follows the sign-out path.
        LogUtils.d(SplashActivity.TAG, "signInWithCredential:success");
    } else {
      LogUtils.d(SplashActivity.TAG, "getIdToken:failure");
    }
  }
}
