/*
 * Changes a user's block status through the PROFILE service, sending a status and a remark in a
 * JSON body and the target id as its own argument. requestBlockUser enqueues the call and returns
 * at once. The listener then receives onSuccess for a 2xx status, onFailed with the error body for
 * other statuses, or onFailure when the request got no response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.BlockUserParams;
import com.valtevio.android.data.restful.response.BlockUserSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockUserImpl implements BlockUserInt {

    public BlockUserImpl() {
    }

    @Override
    public void requestBlockUser(final blockUserListener listener, Context context, BlockUserParams req) {
        Service ICCIService = Client.getICCIService(context, ApiType.PROFILE);
        // Field names are string resource values, so the JSON keys change if those resources
        // change.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(context.getResources().getString(R.string.params_status), req.getStatus());
            jsonObject.put(context.getResources().getString(R.string.params_remark), req.getRemark());
        } catch (JSONException e) {
            // A failed put is only printed; the request still goes out, missing any fields not yet
            // added.
            e.printStackTrace();
        }

        Call<BlockUserSuccess> call = ICCIService.getBlockUserResponse(req.getAuthorization(), req.getId(), jsonObject.toString());

        call.enqueue(new Callback<BlockUserSuccess>() {
            @Override
            public void onResponse(Call<BlockUserSuccess> call, Response<BlockUserSuccess> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BlockUserSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
