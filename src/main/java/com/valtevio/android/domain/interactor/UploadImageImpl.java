/*
 * Uploads an image to the profile API: image and type go into a JSON object that is sent as a
 * string body along with the authorization value, and the call runs asynchronously. The callback
 * reports to exactly one listener method: onSuccess for a 2xx status, onFailed with the raw error
 * body for any other status, and onFailure when no usable response came back.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.UploadImageParams;
import com.valtevio.android.data.restful.response.UploadImageSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadImageImpl implements UploadImageInt {

    @Override
    public void requestUploadImage(final uploadImageListener listener, Context context, final UploadImageParams uploadImageParams) {
        Service service = Client.getICCIService(context, ApiType.PROFILE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(context.getString(R.string.params_image), uploadImageParams.getImage());
            jsonObject.put(context.getString(R.string.params_type), uploadImageParams.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<UploadImageSuccess> call = service.getUploadImageResponse(uploadImageParams.getAuthorization(),
                jsonObject.toString());
        call.enqueue(new Callback<UploadImageSuccess>() {
            @Override
            public void onResponse(Call<UploadImageSuccess> call, Response<UploadImageSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<UploadImageSuccess> call, Throwable t) {
                // The Throwable is dropped, so the listener learns only that the call failed.
                listener.onFailure();
            }
        });
    }
}
