package com.valtevio.android.presentation.presenter;

/**
 * The implementing class passes confirm taps straight to a network interactor.
 */
public interface ChangePasswordPresenter {

    //initializes the events and views of this view-model
    void onStart();

    //method invoked when the 'change password' button is tapped
    void onTappedConfirm(String authToken, String currentPassword, String newPassword, String confirmNewPassword);
}
