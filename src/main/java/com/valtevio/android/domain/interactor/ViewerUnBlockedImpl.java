/*
 * Unblocks a viewer through the broadcast API by posting a JSON string body that holds only the
 * user id. Unlike blocking, no broadcast id or duration is sent, and the user id is written even
 * when it is 0. The queued call reports onSuccess on a 2xx status, onFailed with the raw error
 * body otherwise, and onFailure when no usable response came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ViewerUnBlockedParams;
import com.valtevio.android.data.restful.response.ViewerUnBlockedSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewerUnBlockedImpl implements ViewerUnBlockedInt {

    @Override
    public void requestUnBlockViewer(final unBlockViewerListener listener, Context context, final ViewerUnBlockedParams viewerUnBlockedParams) {
        Service service = Client.getICCIService(context, ApiType.BROADCAST);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(context.getResources().getString(R.string.params_user_id), viewerUnBlockedParams.getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<ViewerUnBlockedSuccess> call = service.getViewerUnBlocked(viewerUnBlockedParams.getAuthorization(), jsonObject.toString());
        call.enqueue(new Callback<ViewerUnBlockedSuccess>() {
            @Override
            public void onResponse(Call<ViewerUnBlockedSuccess> call, Response<ViewerUnBlockedSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ViewerUnBlockedSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
