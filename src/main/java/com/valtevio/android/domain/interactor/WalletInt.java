/*
 * Wallet request contract. onSuccess receives a body that may be null, onFailed the raw error
 * stream, and onFailure nothing when no reply came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.WalletParams;
import com.valtevio.android.data.restful.response.WalletSuccess;

import okhttp3.ResponseBody;

public interface WalletInt {
    interface walletListener {
        void onSuccess(WalletSuccess success);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestWallet(walletListener listener, final Context context, WalletParams params);
}
