/*
 * Declares the splash-screen presenter calls: start-up, splash data, area codes, and login by
 * phone or by token.
 */
package com.valtevio.android.presentation.presenter;

public interface SplashPresenter {

    void onStart();
    void initSplash();
    void initAreaCodes();
    void loginWithPhone(String phoneNumber, String password, String device, String location, String fcmToken);
    void loginWithToken(String type, String token, String device, String location, String fcmToken);
}
