/*
 * Requests one page of blocked viewers from the broadcast API. Only the authorization value and
 * page number are sent, with no JSON body. The queued call reports onSuccess with the parsed list
 * on a 2xx status, onFailed with the raw error body on another status, and onFailure when no
 * usable response came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ViewerBlockedListParams;
import com.valtevio.android.data.restful.response.ViewerBlockedListSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewerBlockedListImpl implements ViewerBlockedListInt {

    @Override
    public void requestBlockedViewerList(final blockViewerListListener listener, Context context, final ViewerBlockedListParams viewerBlockedListParams) {
        Service service = Client.getICCIService(context, ApiType.BROADCAST);
        Call<ViewerBlockedListSuccess> call = service.getViewerBlockedList(viewerBlockedListParams.getAuthorization(), viewerBlockedListParams.getPage());
        call.enqueue(new Callback<ViewerBlockedListSuccess>() {
            @Override
            public void onResponse(Call<ViewerBlockedListSuccess> call, Response<ViewerBlockedListSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ViewerBlockedListSuccess> call, Throwable t) {
                // Only transport or processing failures land here. HTTP error statuses go to
                // onFailed, so callers must handle both paths.
                listener.onFailure();
            }
        });
    }
}
