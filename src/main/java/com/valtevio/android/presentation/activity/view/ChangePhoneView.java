package com.valtevio.android.presentation.activity.view;

import com.google.firebase.auth.PhoneAuthProvider;

/**
 * Phone change: verifyNumber checks the entered code or starts verification of the number, and
 * getVerificationCode sends a code to the number, as a resend when a token is given.
 */
public interface ChangePhoneView {

    void showDialog();
    void hideDialog();

    void showMessage(String message);
    void hideKeyboard();

    void logOut();

    void verifyNumber(String phoneNumber);
    void initializeAuth();

    void setUpListeners();

    void checkNetwork();

    void initializeAds();

    void onFailed();

    void getVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken token);
}
