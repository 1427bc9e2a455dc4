/*
 * Sends a save request tied to a broadcast and reports the outcome to a
 * bulletMessageEarningsListener. The broadcast id is wrapped in a one-key JSON object, which is
 * serialised to a string and passed with the authorization value to Service.saveBulletMessage.
 * Because the call is enqueued, the method returns at once and one of the three listener methods
 * fires later.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.BulletMessageEarningsParams;
import com.valtevio.android.data.restful.response.BulletMessageEarningSuccess;
import com.valtevio.android.presentation.model.ApiType;
import com.valtevio.android.presentation.model.Conversations;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BulletMessageEarningsImpl implements BulletMessageEarningsInt {

    @Override
    public void requestSaveBulletMessageEarnings(Context context, BulletMessageEarningsParams params, final Conversations conversation, final bulletMessageEarningsListener listener) {

        Service service = Client.getICCIService(context, ApiType.BROADCAST);

        JSONObject bulletMessageEarningsObject = new JSONObject();

        try {
            bulletMessageEarningsObject.put("broadcast_id", params.getBroadcastId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        service.saveBulletMessage( params.getAuthorization(), bulletMessageEarningsObject.toString()).enqueue(new Callback<BulletMessageEarningSuccess>() {
            @Override
            public void onResponse(Call<BulletMessageEarningSuccess> call, Response<BulletMessageEarningSuccess> response) {
                // isSuccessful covers HTTP 2xx codes; any other status goes to onFail with the raw
                // error body.
                if(response.isSuccessful()){
                    listener.onSuccess(response.body(), conversation);
                }else {
                    listener.onFail(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BulletMessageEarningSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

}
