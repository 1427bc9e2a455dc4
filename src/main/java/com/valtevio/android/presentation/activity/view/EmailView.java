/*
 * Declares the email login and registration callbacks. They run from auth and listener setup
 * through login and profile loading from LoginSuccess and MyProfileSuccess, then permission and
 * location checks, to goToMain.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.data.restful.response.LoginSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;

public interface EmailView {

    void showDialog();

    void hideDialog();

    void hideKeyboard();

    void showMessage(String message);

    void onFailed();

    void initializeAuth();

    void setUpListeners();

    void initEmailLogin();

    void initEmailRegister();

    void initMyProfile(LoginSuccess data);

    void setUpMyProfile(MyProfileSuccess myProfileSuccess);

    void setUpPermissions();

    void initializeAds();

    void goToMain();

    void checkLocation();

    void clearPassword();

    void checkNetwork();
}
