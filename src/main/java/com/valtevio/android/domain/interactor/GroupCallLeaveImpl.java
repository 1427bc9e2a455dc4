/*
 * Leaves the group or party call of a broadcast through the BROADCAST API, in the same way the
 * join interactor enters it. The broadcast id goes into a JSON body under a key read from
 * resources. isPartyRoom then selects getLeaveGroupCall or getLeavePartyCall, and both take the
 * same authorization and body and yield GroupCallLeaveSuccess. Identical callbacks in the two
 * branches map each result to one listener method.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.GroupCallLeaveParams;
import com.valtevio.android.data.restful.response.GroupCallLeaveSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupCallLeaveImpl implements GroupCallLeaveInt {


    @Override
    public void requestGroupCallLeave(final groupCallListener listener, final Context context, final GroupCallLeaveParams groupCallLeaveParams) {
        Service service = Client.getICCIService(context, ApiType.BROADCAST);


        JSONObject jsonObject = new JSONObject();

        try {
            // If put throws, the exception is only printed and the request still goes out with the
            // body "{}".
            jsonObject.put(context.getResources().getString(R.string.params_broadcast_id), groupCallLeaveParams.getBroadcast_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: isPartyRoom true sends the body to getLeavePartyCall, and false sends it to
        // getLeaveGroupCall. Exactly one request goes out per invocation.
        if(!groupCallLeaveParams.isPartyRoom()){
            service.getLeaveGroupCall(groupCallLeaveParams.getAuthorization(), jsonObject.toString()).enqueue(new Callback<GroupCallLeaveSuccess>() {
                @Override
                public void onResponse(Call<GroupCallLeaveSuccess> call, Response<GroupCallLeaveSuccess> response) {

                    // On a 2xx status the parsed body, which may be null for an empty reply, goes
                    // to onSuccess. Any other status hands the raw error body to onFailed.
                    if (response.isSuccessful()) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFailed(response.errorBody());
                    }

                }

                @Override
                public void onFailure(Call<GroupCallLeaveSuccess> call, Throwable t) {
                    listener.onFailure();
                }
            });

        } else {
            service.getLeavePartyCall(groupCallLeaveParams.getAuthorization(), jsonObject.toString()).enqueue(new Callback<GroupCallLeaveSuccess>() {
                @Override
                public void onResponse(Call<GroupCallLeaveSuccess> call, Response<GroupCallLeaveSuccess> response) {

                    if (response.isSuccessful()) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFailed(response.errorBody());
                    }

                }

                @Override
                public void onFailure(Call<GroupCallLeaveSuccess> call, Throwable t) {
                    listener.onFailure();
                }
            });
        }
    }
}
