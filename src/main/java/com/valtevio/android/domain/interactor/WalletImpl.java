/*
 * Loads the wallet data for the authorization in params and passes the outcome to the listener
 * from Retrofit's callback. The method returns before the reply arrives, and exactly one listener
 * method fires per call.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.WalletParams;
import com.valtevio.android.data.restful.response.WalletSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletImpl implements WalletInt {
    @Override
    public void requestWallet(final walletListener listener, final Context context, final WalletParams params) {
        Service service = Client.getICCIService(context, ApiType.WALLET);
        Call<WalletSuccess> callService = service.getAllWalletResponse(params.getAuthorization());

        callService.enqueue(new Callback<WalletSuccess>() {
            @Override
            public void onResponse(Call<WalletSuccess> call, Response<WalletSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    // errorBody is passed on unread and unclosed. The listener owns it and can
                    // read it only once.
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<WalletSuccess> call, Throwable t) {
                // The Throwable is dropped, so the listener cannot tell a timeout from a response
                // that failed to parse or a cancelled call.
                listener.onFailure();
            }
        });
    }
}
