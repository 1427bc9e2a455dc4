/*
 * Declares the login screen's presenter: view taps, a login request built from type, token,
 * device, location and FCM token, and the steps that follow authentication.
 */
package com.valtevio.android.presentation.presenter;

public interface EmailPresenter {
    void onStart();

    void onTappedLogin();

    void onTappedLayout();

    void onTappedRegister();

    void initPostLoginRequest(String type, String token, String device, String location, String fcmToken);

    void onResponse(String mMessage);

    void onTokenReceived(String mToken);

    void onAuthSuccess();

    void initLocation();
}
