/*
 * Declares the mobile login screen's contract: verifying a number and requesting a code through
 * Firebase phone auth, mobile and password login, loading the profile from a token, and the usual
 * dialogs, messages, permissions and navigation.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.google.firebase.auth.PhoneAuthProvider;

public interface MobileView {

    void setUpPermissions();

    void clearPassword();

    void initMyProfile(String token);

    void setUpMyProfile(MyProfileSuccess response);

    void setUpListeners();

    void checkNetwork();

    void goToMain();

    void showDialog();

    void hideDialog();

    void showMessage(String message);

    void checkLocation();

    void onFailed();

    /**
     * Both arguments are Strings, so the compiler does not check their order.
     */
    void initLogin(String mobile, String password);

    void verifyNumber(String mobile);

    void initializeAuth();

    /**
     * Sends a verification code to the number, as a resend when a token is given.
     */
    void getVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken forceResendingToken);

    void hideKeyboard();
}
