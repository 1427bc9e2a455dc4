/*
 * Updates a viewer record on the broadcast API. Duration and exit reason go into a JSON string
 * body, while the viewer id is passed as its own argument beside the authorization value. The
 * queued call reports onSuccess on a 2xx status, onFailed with the raw error body otherwise, and
 * onFailure when no usable response came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ViewerUpdateParams;
import com.valtevio.android.data.restful.response.ViewerUpdateSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewerUpdateImpl implements ViewerUpdateInt {

    @Override
    public void requestViewerUpdate(final viewerUpdateListener listener, Context context, final ViewerUpdateParams viewerUpdateParams) {
        Service service = Client.getICCIService(context, ApiType.BROADCAST);
        JSONObject jsonObject = new JSONObject();
        try {
            // Both keys are always written. The block request drops a zero duration, but here a
            // duration of 0 is sent as 0.
            jsonObject.put(context.getResources().getString(R.string.params_duration), viewerUpdateParams.getDuration());
            jsonObject.put(context.getResources().getString(R.string.params_exit_reason), viewerUpdateParams.getExit_reason());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The id goes to the service separately from the body, so it is not among the JSON keys.
        Call<ViewerUpdateSuccess> call = service.getUpdateViewer(viewerUpdateParams.getAuthorization(), viewerUpdateParams.getId(), jsonObject.toString());
        call.enqueue(new Callback<ViewerUpdateSuccess>() {
            @Override
            public void onResponse(Call<ViewerUpdateSuccess> call, Response<ViewerUpdateSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ViewerUpdateSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
