/*
 * Stand-in for com.facebook.LoginStatusCallback, told what LoginManager.retrieveLoginStatus
 * found.
 */
package com.facebook;

public interface LoginStatusCallback {

    void onCompleted(AccessToken accessToken);

    void onFailure();

    void onError(Exception exception);
}
