/*
 * Declares the splash-screen presenter calls: start-up, splash data, area codes, and login by
 * phone or by token.
 */
package com.valtevio.android.presentation.presenter;

public interface SplashPresenter {

    void onStart();
    void initSplash();
    void initAreaCodes();
    void loginWithPhone(String countryCode, String phoneNumber, String password, String deviceToken, String deviceType);
    void loginWithToken(String token, String deviceToken, String deviceType, String device, String appType);
}
