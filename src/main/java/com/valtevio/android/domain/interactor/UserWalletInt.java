/*
 * Contract for fetching a wallet. The listener receives the parsed wallet reply, the raw error
 * body on a non-2xx status, or a bare failure call when no usable response arrived.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.UserWalletParams;
import com.valtevio.android.data.restful.response.UserWalletSuccess;

import okhttp3.ResponseBody;

public interface UserWalletInt {
    interface userWalletListener{
        void onSuccess(UserWalletSuccess userWalletSuccess);
        void onFailed(ResponseBody error);
        void onFailure();
    }

    void requestUserWallet(userWalletListener listener, Context context, UserWalletParams userWalletParams);
}
