package com.valtevio.android.presentation.presenter;

public interface EmailPresenter {
    void onStart();

    void onTappedLogin();

    void onTappedLayout();

    void onTappedRegister();

    void initPostLoginRequest(String email, String password, String deviceToken, String deviceType, String language);

    void onResponse(String mMessage);

    void onTokenReceived(String mToken);

    void onAuthSuccess();

    void initLocation();
}
