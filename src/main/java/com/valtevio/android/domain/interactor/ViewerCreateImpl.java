/*
 * Creates a viewer entry on the broadcast API for the id in the params. The authorization value
 * and id are sent with no JSON body. The queued call reports onSuccess with the parsed reply on a
 * 2xx status, onFailed with the raw error body otherwise, and onFailure when no usable response
 * came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewerCreateImpl implements ViewerCreateInt {

    @Override
    public void requestViewerCreate(final viewerCreateListener listener, Context context, final ViewerCreateParams viewerCreateParams) {
        Service service = Client.getICCIService(context, ApiType.BROADCAST);
        Call<ViewerCreateSuccess> call = service.getCreateViewer(viewerCreateParams.getAuthorization(), viewerCreateParams.getId());
        call.enqueue(new Callback<ViewerCreateSuccess>() {
            @Override
            public void onResponse(Call<ViewerCreateSuccess> call, Response<ViewerCreateSuccess> response) {
                if (response.isSuccessful()) {
                    // The reply is forwarded as is, and this class keeps nothing from it.
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ViewerCreateSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
