/*
 * Starts the daily quest on the server over the PROFILE API and hands the outcome to a listener.
 * The auth token is looked up from shared preferences instead of being passed in. The call is then
 * queued asynchronously with Retrofit, and its callback turns each result into one listener call:
 * success, an HTTP error, or no response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.response.InitiateDailyQuestSuccess;
import com.valtevio.android.presentation.model.ApiType;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyQuestImpl implements DailyQuestInt {

    @Override
    public void requestInitiateDailyQuest(final Context context, final dailyQuestListener listener) {
        Service service = Client.getICCIService(context, ApiType.PROFILE);

        // The token is read through SharePrefsUtils with the keys "user" and "token" and a
        // default, and the cast assumes a String comes back.
        String token = (String) SharePrefsUtils.get(context, "user", "token", "");



        service.InitiateDailyQuest(token).enqueue(new Callback<InitiateDailyQuestSuccess>() {
            @Override
            public void onResponse(Call<InitiateDailyQuestSuccess> call, Response<InitiateDailyQuestSuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {

                    listener.onFail(response.errorBody());

                }

            }

            @Override
            public void onFailure(Call<InitiateDailyQuestSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
