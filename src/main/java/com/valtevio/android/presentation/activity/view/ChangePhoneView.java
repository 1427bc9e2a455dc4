package com.valtevio.android.presentation.activity.view;

import com.google.firebase.auth.PhoneAuthProvider;

/**
 * Phone change: dialCode drives verification, and the code and resend token come back through
 * getVerificationCode.
 */
public interface ChangePhoneView {

    void showDialog();
    void hideDialog();

    void showMessage(String message);
    void hideKeyboard();

    void logOut();

    void verifyNumber(String dialCode);
    void initializeAuth();

    void setUpListeners();

    void checkNetwork();

    void initializeAds();

    void onFailed();

    void getVerificationCode(String verificationCode, PhoneAuthProvider.ForceResendingToken token);
}
