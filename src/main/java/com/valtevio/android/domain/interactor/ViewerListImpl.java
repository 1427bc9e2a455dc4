/*
 * Fetches the viewer list for the id in the params from the broadcast API. Only the authorization
 * value and id are sent, with no paging and no JSON body. The queued call reports onSuccess with
 * the parsed list on a 2xx status, onFailed with the raw error body otherwise, and onFailure when
 * no usable response came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ViewerListParams;
import com.valtevio.android.data.restful.response.ViewerListSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewerListImpl implements ViewerListInt {

    @Override
    public void requestViewerList(final viewerListListener listener, Context context, final ViewerListParams viewerListParams) {
        Service service = Client.getICCIService(context, ApiType.BROADCAST);
        Call<ViewerListSuccess> call = service.getViewerList(viewerListParams.getAuthorization(), viewerListParams.getId());
        call.enqueue(new Callback<ViewerListSuccess>() {
            @Override
            public void onResponse(Call<ViewerListSuccess> call, Response<ViewerListSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ViewerListSuccess> call, Throwable t) {
                // The cause is discarded before reaching the listener.
                listener.onFailure();
            }
        });
    }
}
