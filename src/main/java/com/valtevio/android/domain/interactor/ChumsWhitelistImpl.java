/*
 * Checks an id against the whitelist endpoint of the Service obtained for ApiType.CHECK_WHITELIST,
 * passing the bearer value and the id straight to getCheckAdminUser. Only the HTTP outcome is
 * reported: the response body is never read, so the listener learns pass or fail but receives no
 * data.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.response.ChumsWhitelistSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChumsWhitelistImpl implements ChumsWhitelistInt {

    @Override
    public void requestValteVioWhitelistCheck(final chumsWhitelistListener listener, Context context, int chums_id, String bearer) {
        Service service = Client.getICCIService(context, ApiType.CHECK_WHITELIST);

        service.getCheckAdminUser( bearer, chums_id ).enqueue( new Callback<ChumsWhitelistSuccess>() {
            @Override
            public void onResponse( Call<ChumsWhitelistSuccess> call, Response<ChumsWhitelistSuccess> response ) {
                // A 2xx status calls onSuccess and any other status calls onFail. A transport
                // error with no response goes to onFailure instead.
                if (response.isSuccessful()) {
                    listener.onSuccess();
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure( Call<ChumsWhitelistSuccess> call, Throwable t ) {
                listener.onFailure();
            }
        } );
    }
}
