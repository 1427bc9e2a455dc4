/*
 * On start, asks the view to check the network and then set up ads. It holds the view and the
 * Context but sends no requests itself.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.presentation.activity.view.VipView;

public class VipPresenterImpl implements VipPresenter {

    private VipView mView;
    private Context mCtx;

    public VipPresenterImpl(VipView mView, Context mCtx) {
        this.mView = mView;
        this.mCtx = mCtx;
    }

    @Override
    public void onStart() {
        mView.checkNetwork();
        mView.initializeAds();
    }
}
