/*
 * Claims a daily quest through the PROFILE service. Unlike the clan interactors it takes no params
 * object. The token is read from shared preferences, and the only body field is the is_double
 * flag. The single asynchronous outcome goes to the listener as onSuccess, onFail or onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.response.InitiateDailyQuestSuccess;
import com.valtevio.android.presentation.model.ApiType;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyQuestClaimImpl implements DailyQuestClaimInt{
    @Override
    public void requestClaimDailyQuest(Context context, final dailyQuestClaim dailyQuestClaim, boolean is_double) {
        Service service = Client.getICCIService(context, ApiType.PROFILE);
        JSONObject jsonObject = new JSONObject();
        // Reads the "token" key from the "user" preferences. The cast requires that a String was
        // stored there.
        String token = (String) SharePrefsUtils.get(context, "user", "token", "");
        try{
            // For is_double true, the body sent is {"double_reward":true}.
            jsonObject.put("double_reward", is_double);
        }catch (Exception e){}

        service.claimDailyQuest(token, jsonObject.toString()).enqueue(new Callback<InitiateDailyQuestSuccess>() {
            @Override
            public void onResponse(Call<InitiateDailyQuestSuccess> call, Response<InitiateDailyQuestSuccess> response) {
                // A 2xx status hands the parsed body to onSuccess; any other status hands the
                // error body to onFail.
                if(response.isSuccessful()){
                    dailyQuestClaim.onSuccess(response.body());
                }else{
                    dailyQuestClaim.onFail(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<InitiateDailyQuestSuccess> call, Throwable t) {
                dailyQuestClaim.onFailure();
            }
        });
    }
}
