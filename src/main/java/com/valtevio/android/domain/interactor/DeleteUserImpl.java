/*
 * Sends a delete request for the given chums_id through the PROFILE API and reports the result to
 * a listener. The id reaches the service twice: as a plain int argument and inside a JSON body
 * string, where it is written as text.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.response.DeleteUserSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteUserImpl implements DeleteUserInt{
    @Override
    public void requestDeleteUser(final Context context, String authorization, final int chums_id, final deleteUserListener listener) {

        final Service service = Client.getICCIService(context, ApiType.PROFILE);
        JSONObject jsonObject = new JSONObject();

        // Example: a chums_id of 42 becomes the body {"chums_id":"42"}, with the id quoted as a
        // string.
        try {
            jsonObject.put("chums_id", String.valueOf(chums_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        service.deleteUser(authorization,chums_id,jsonObject.toString()).enqueue(new Callback<DeleteUserSuccess>() {
            @Override
            public void onResponse(Call<DeleteUserSuccess> call, Response<DeleteUserSuccess> response) {

                if(response.isSuccessful()){
                    listener.onSuccess(response.body());

                } else {
                    // Non-2xx replies hand the raw errorBody to onFailed, while calls with no
                    // response go to onFailure below.
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<DeleteUserSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
