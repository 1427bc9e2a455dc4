/*
 * Declares the login screen's contract: guest, Facebook and Google sign-in, loading the profile
 * from a login response, permissions, location, ads, dialogs and moving to the main screen.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.data.restful.response.LoginSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;

public interface LoginView {

    void initGuestLogin();

    void setUpPermissions();

    void setUpMyProfile(MyProfileSuccess response);

    void setUpListeners();

    void checkNetwork();

    void showDialog();

    void hideDialog();

    void showMessage(String message);

    void goToMain();

    void checkLocation();

    void initFacebookLogin();

    void onFailed();

    void initializeAds();

    void initGoogleLogin();

    /**
     * Takes LoginSuccess, while setUpMyProfile takes MyProfileSuccess, so the two cannot be
     * swapped by mistake.
     */
    void initMyProfile(LoginSuccess response);

    void initializeAuth();

    void signInWithGoogle();

}
