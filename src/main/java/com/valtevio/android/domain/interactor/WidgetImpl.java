package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.response.WidgetItemSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WidgetImpl implements WidgetInt {
    /**
     * The parameter order differs from the other interactors, with the authorization and the slug
     * first and the listener last.
     */
    @Override
    public void requestWidget(String auth, String slug_name, final Context context, final widgetListener listener) {
        Service service = Client.getICCIService(context, ApiType.API_WIDGET);
        // auth and slug_name are passed to the service unchanged, with no null or empty
        // check.
        Call<WidgetItemSuccess> callService = service.getAllWidgetBySlugName(auth, slug_name);

        callService.enqueue(new Callback<WidgetItemSuccess>() {
            @Override
            public void onResponse(Call<WidgetItemSuccess> call, Response<WidgetItemSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<WidgetItemSuccess> call, Throwable t) {
                // The Throwable is dropped, so network and parsing failures look the same to the
                // listener.
                listener.onFailure();
            }
        });
    }
}
