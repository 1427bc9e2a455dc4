package com.valtevio.android.presentation.presenter;

import com.google.firebase.auth.PhoneAuthProvider;

public interface MobilePresenter {

    void onStart();
    void onTappedLogin(String mobile, String password);
    void onVerifySuccess(String password ,String chumsId, String mobile, String username, String countryCode);
    void onTappedRegister( String mobile);
    void onTappedVerification( String message,PhoneAuthProvider.ForceResendingToken forceResendingToken);
    void onCodeReceived(String password, String mobile, String username);
    void onTappedLayout();
    void onAuthSuccess();
    void onTokenReceived(String token);
    void initLocation();
    void onResponse(String Country);

 }
