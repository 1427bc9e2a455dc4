/*
 * Searches users through the PROFILE service by the getChumsid_or_name value and a page number,
 * with the authorization. The call is enqueued and returns at once. The searchUserListener later
 * receives the parsed result, the raw error body or a bare failure signal.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchUserImpl implements SearchUserInt {

    @Override
    public void requestSearchUser(final searchUserListener listener, Context context, SearchUserParams params) {
        Call<SearchUserSuccess> searchUserSuccessCall = Client.getICCIService(context, ApiType.PROFILE)
                .getSearchUserResponse(params.getAuthorization(), params.getChumsid_or_name(), params.getPage());
        searchUserSuccessCall.enqueue(new Callback<SearchUserSuccess>() {
            @Override
            public void onResponse(Call<SearchUserSuccess> call, Response<SearchUserSuccess> response) {

                // An empty search result still arrives here as a successful reply; onFailed is
                // only for non-2xx codes.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<SearchUserSuccess> call, Throwable t) {
                // Reached when no HTTP reply was obtained or the body could not be converted.
                listener.onFailure();
            }
        });

    }

}
