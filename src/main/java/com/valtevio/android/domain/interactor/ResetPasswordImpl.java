/*
 * Sends a new password and its confirmation to the RESET_PASSWORD service. The values go into a
 * JSON object keyed by string resources. That object is serialized and passed with the
 * authorization to getResetPasswordResponse. The enqueued call reports back through exactly one of
 * the resetPasswordListener methods.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ResetPasswordParams;
import com.valtevio.android.data.restful.response.ResetPasswordSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordImpl implements ResetPasswordInt {

    @Override
    public void requestResetPassword(final resetPasswordListener listener, Context context, ResetPasswordParams params) {
        Service service = Client.getICCIService(context, ApiType.RESET_PASSWORD);

        JSONObject paramsObj_json = new JSONObject();
        try {
            // A null value causes org.json to remove the key, so a missing password shows up as an
            // absent field rather than a JSON null.
            paramsObj_json.put(context.getResources().getString(R.string.params_new_password), params.getNew_password());
            paramsObj_json.put(context.getResources().getString(R.string.params_new_password_confirmation), params.getNew_password_confirmation());
        } catch (JSONException e) {
            // The failure is printed only; the call below still runs with the partly filled
            // object.
            e.printStackTrace();
        }

        // Both fields are sent as they are, and any match between the password and its
        // confirmation is left to the server.
        Call<ResetPasswordSuccess> resetPasswordResponseCall = service.getResetPasswordResponse(params.getAuthorization(), paramsObj_json.toString());
        resetPasswordResponseCall.enqueue(new Callback<ResetPasswordSuccess>() {

            @Override
            public void onResponse(Call<ResetPasswordSuccess> call, Response<ResetPasswordSuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<ResetPasswordSuccess> call, Throwable t) {
                // The Throwable is discarded, so callers only learn that the call produced no
                // reply.
                listener.onFailure();
            }
        });

    }

}
