/*
 * Declares what a login screen asks of its presenter: startup, Facebook, Google and anonymous
 * sign-in taps, the backend login call, profile lookup by token and location checks.
 */
package com.valtevio.android.presentation.presenter;

public interface LoginPresenter {

    void onStart();

    void onTappedFacebookLogin();

    void onTappedGoogleLogin();

    void launchGoogleLoginInt();

    void initPostLoginRequest(String type, String token, String device, String location, String fcm);

    void onTokenReceived(String accessToken);

    void initLocation();

    void onTappedAnonymousLogin();

    void onAuthSuccess();

    void onResponse(String message);

}
