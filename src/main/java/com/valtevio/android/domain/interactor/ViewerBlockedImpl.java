/*
 * Blocks a viewer through the broadcast API by posting a JSON string body built from the params.
 * The user id is always included. Broadcast id and duration are added only when non-zero, so zero
 * acts as "not given". The queued call reports onSuccess on a 2xx status, onFailed with the raw
 * error body otherwise, and onFailure when no usable response came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ViewerBlockedParams;
import com.valtevio.android.data.restful.response.ViewerBlockedSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewerBlockedImpl implements ViewerBlockedInt {

    @Override
    public void requestViewerBlock(final blockViewerListener listener, Context context, final ViewerBlockedParams viewerBlockedParams) {
        Service service = Client.getICCIService(context, ApiType.BROADCAST);
        JSONObject jsonObject = new JSONObject();
        try {
            // A broadcast id of 0 leaves the key out instead of sending 0. Example: broadcast 0,
            // user 7 and duration 30 give a body holding only the user id and duration keys.
            if (viewerBlockedParams.getBroadcast_id() != 0)
                jsonObject.put(context.getResources().getString(R.string.params_broadcast_id), viewerBlockedParams.getBroadcast_id());
            jsonObject.put(context.getResources().getString(R.string.params_user_id), viewerBlockedParams.getUser_id());
            // The same rule applies to duration, so a real duration of 0 can never be sent.
            if (viewerBlockedParams.getDuration() != 0)
                jsonObject.put(context.getResources().getString(R.string.params_duration), viewerBlockedParams.getDuration());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<ViewerBlockedSuccess> call = service.getViewerBlocked(viewerBlockedParams.getAuthorization(), jsonObject.toString());
        call.enqueue(new Callback<ViewerBlockedSuccess>() {
            @Override
            public void onResponse(Call<ViewerBlockedSuccess> call, Response<ViewerBlockedSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ViewerBlockedSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
