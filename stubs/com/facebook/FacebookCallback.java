/*
 * Stand-in for com.facebook.FacebookCallback, told how a Facebook login or share ended.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
