/*
 * Creates a broadcast by posting its settings as a JSON string to the BROADCAST service and
 * waiting for the answer. requestBroadcast runs the call synchronously with execute(), so it
 * blocks its thread. A 2xx status goes to onSuccess with the parsed body, and any other status
 * goes to onFailed with the error body.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.BroadcastParams;
import com.valtevio.android.data.restful.response.BroadcastSuccess;
import com.valtevio.android.presentation.model.ApiType;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class BroadcastImpl implements BroadcastInt {

    public BroadcastImpl() {
    }

    @Override
    public void requestBroadcast(final broadcastListener listener, Context context, BroadcastParams req) {
        Service service = Client.getICCIService(context, ApiType.BROADCAST);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(context.getResources().getString(R.string.params_title), req.getTitle());
            jsonObject.put(context.getResources().getString(R.string.params_description), req.getDescription());
            jsonObject.put(context.getResources().getString(R.string.params_is_private), req.isIs_private());
            jsonObject.put(context.getResources().getString(R.string.params_is_group_call), req.getIs_group_call());
            jsonObject.put(context.getResources().getString(R.string.params_is_vip_room), req.getIs_vip_room());
            jsonObject.put(context.getResources().getString(R.string.params_is_player_kill), req.getIs_player_kill());
            jsonObject.put(context.getResources().getString(R.string.params_is_party_room), req.getIs_party_room());

            // chums_id is added only for VIP rooms: when getIs_vip_room() is 1 the body carries
            // it, and when it is 0 or any other value the key is left out.
            if (req.getIs_vip_room() == 1) {
                jsonObject.put("chums_id", req.getChums_id());
            }

        } catch (JSONException e) {
            // A throw from any put skips the remaining puts, yet the request below still runs with
            // the partial object.
            e.printStackTrace();
        }

        try {
            Response<BroadcastSuccess> response = service.getCreateBroadcast(req.getAuthorization(), jsonObject.toString()).execute();
            if (response.isSuccessful()) {
                listener.onSuccess(response.body());
            } else {
                listener.onFailed(response.errorBody());
            }
        } catch (IOException e) {
            // An IOException is printed and reported to the listener through onFailure.
            e.printStackTrace();
            listener.onFailure();
        }
    }
}
