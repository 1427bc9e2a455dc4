/*
 * Stand-in for com.facebook.login.LoginManager, the Facebook login. It signs in one local account
 * without asking anything; its access token is "local-facebook-token:<id>", the id read from the
 * System property stub.signin.id (default "100000000000000001"; GraphRequest gives the account's
 * name and email). logInWithReadPermissions (and reauthorizeDataAccess, with the permissions asked
 * last) starts a login that completes at the app's next CallbackManager.onActivityResult call,
 * whatever its codes: the account's AccessToken, with the permissions asked, becomes the current
 * one and the FacebookCallback registered with that CallbackManager gets onSuccess(LoginResult).
 * retrieveLoginStatus finds the account logged in on the device: it makes its token current and
 * gives it to onCompleted, posted on the main looper. logOut clears the current token.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.LoginStatusCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    /** The permissions of the login under way, or null when none is. */
    private Set<String> pendingPermissions;
    private Set<String> lastPermissions = Collections.emptySet();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager,
                                 final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (pendingPermissions == null) {
                    return false;
                }
                AccessToken token = localToken(pendingPermissions);
                pendingPermissions = null;
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        lastPermissions = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
        pendingPermissions = lastPermissions;
    }

    public void reauthorizeDataAccess(Activity activity) {
        pendingPermissions = lastPermissions;
    }

    public void retrieveLoginStatus(Context context, final LoginStatusCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken token = localToken(lastPermissions);
                AccessToken.setCurrentAccessToken(token);
                callback.onCompleted(token);
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private static AccessToken localToken(Set<String> permissions) {
        return new AccessToken(
                "local-facebook-token:" + System.getProperty("stub.signin.id", "100000000000000001"),
                permissions);
    }
}
