/*
 * Updates the user profile through the PROFILE service in two separate requests: one sends gender
 * and status, the other sends only the nickname. Each request sends a JSON string body with
 * resource-defined keys plus the authorization from UpdateProfileParams. Both share the same
 * params and response types but report to different listener interfaces, so a caller changing the
 * name handles onSuccessChangeName and onFailedChangeName rather than onSuccess and onFailed. The
 * calls are independent and asynchronous, and nothing is kept between them.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.UpdateProfileParams;
import com.valtevio.android.data.restful.response.UpdateProfileSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfileImpl implements UpdateProfileInt {
    public UpdateProfileImpl() {
        super();
    }

    /**
     * Only gender and status are read from params; the nickname is ignored here.
     */
    public void requestUpdateProfile(final updateProfileListener listener, Context context, UpdateProfileParams params) {
        Service restfulAPI = Client.getICCIService(context, ApiType.PROFILE);
        JSONObject json = new JSONObject();
        try {
            json.put(context.getResources().getString(R.string.params_gender), params.getGender());
            json.put(context.getResources().getString(R.string.params_my_status), params.getMy_status());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        restfulAPI.getUpdateProfileResponse(params.getAuthorization(), json.toString()).enqueue(new Callback<UpdateProfileSuccess>() {
            @Override
            public void onResponse(Call<UpdateProfileSuccess> call, Response<UpdateProfileSuccess> response) {
                // A 2xx status passes the parsed body to onSuccess; other statuses pass the error
                // body to onFailed.
                if (response.isSuccessful())
                    listener.onSuccess(response.body());
                else
                    listener.onFailed(response.errorBody());
            }

            @Override
            public void onFailure(Call<UpdateProfileSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    @Override
    public void requestUpdateProfileName(updateProfileNameListener listener, Context context, UpdateProfileParams params) {
        Service restfulAPI = Client.getICCIService(context, ApiType.PROFILE);
        JSONObject json = new JSONObject();
        try {
            // Only the nickname is sent; this request ignores gender and status in params.
            json.put(context.getResources().getString(R.string.params_nickname), params.getNickname());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        restfulAPI.getUpdateProfileName(params.getAuthorization(), json.toString()).enqueue(new Callback<UpdateProfileSuccess>() {
            @Override
            public void onResponse(Call<UpdateProfileSuccess> call, Response<UpdateProfileSuccess> response) {
                // Uses the same 2xx split as above, but routes results to the name-change
                // callbacks.
                if (response.isSuccessful())
                    listener.onSuccessChangeName(response.body());
                else
                    listener.onFailedChangeName(response.errorBody());
            }

            @Override
            public void onFailure(Call<UpdateProfileSuccess> call, Throwable t) {
                // Transport failures use the shared onFailure name, without a cause.
                listener.onFailure();
            }
        });
    }
}
