/*
 * Fetches a wallet record from the wallet API. Only the authorization value is sent, so it alone
 * selects whose wallet comes back. The queued call reports onSuccess with the parsed body on a 2xx
 * status, onFailed with the raw error body otherwise, and onFailure when no usable response came
 * back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.UserWalletParams;
import com.valtevio.android.data.restful.response.UserWalletSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserWalletImpl implements UserWalletInt {

    @Override
    public void requestUserWallet(final userWalletListener listener, Context context, final UserWalletParams userWalletParams) {
        Service service = Client.getICCIService(context, ApiType.WALLET);
        Call<UserWalletSuccess> call = service.getOneByUserIDResponse(userWalletParams.getAuthorization());
        call.enqueue(new Callback<UserWalletSuccess>() {
            @Override
            public void onResponse(Call<UserWalletSuccess> call, Response<UserWalletSuccess> response) {
                if (response.isSuccessful()) {
                    // Any 2xx status counts here, and body() is forwarded unchecked.
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<UserWalletSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
