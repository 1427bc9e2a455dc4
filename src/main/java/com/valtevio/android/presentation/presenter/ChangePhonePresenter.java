package com.valtevio.android.presentation.presenter;

import com.google.firebase.auth.PhoneAuthProvider;

/**
 * Phone change is two steps: the view verifies the number, then the code is sent to the server.
 */
public interface ChangePhonePresenter {

    //initializes the events and views of this view-model
    void onStart();

    //method invoked when the onetime password button is tapped
    void onTappedChangePassword(String phoneNumber);

    void onTappedVerification(String phoneNumber, PhoneAuthProvider.ForceResendingToken token);
    /**
     * The four values go into ChangePhoneNumberParams in this order.
     */
    void onCodeReceived(String authorization, String phoneNumber, String password, String passwordConfirmation);

    void onTappedLayout();

    void onResponse(String message);

    void onAuthSuccess();
}
