/*
 * Declares dialog, message, logout and ads callbacks for the implementing screen.
 */
package com.valtevio.android.presentation.activity.view;

public interface ChangePasswordView {

    void showDialog();
    void hideDialog();

    void showMessage(String message);

    void logOut();

    void initializeAds();
}
