/*
 * Lifecycle contract for the VIP screen presenter: a single start hook.
 */
package com.valtevio.android.presentation.presenter;

public interface VipPresenter {

    void onStart();
}
