/*
 * Contract between the phone sign-in screen and its presenter: lifecycle and tap events from the
 * view, phone verification steps, and the login, registration and token callbacks that start REST
 * requests.
 */
package com.valtevio.android.presentation.presenter;

import com.google.firebase.auth.PhoneAuthProvider;

public interface MobilePresenter {

    void onStart();
    void onTappedLogin(String mobile, String password);
    void onVerifySuccess(String mobile ,String password, String device, String location, String fcmToken);
    void onTappedRegister( String mobile);
    void onTappedVerification( String phoneNumber,PhoneAuthProvider.ForceResendingToken forceResendingToken);
    void onCodeReceived(String token, String password, String passwordConfirmation);
    void onTappedLayout();
    void onAuthSuccess();
    void onTokenReceived(String token);
    void initLocation();
    void onResponse(String message);

 }
