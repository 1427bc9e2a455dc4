/*
 * Contract for the paged user search, with a three-way callback for each request.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.response.SearchUserSuccess;

import okhttp3.ResponseBody;

public interface SearchUserInt {

    interface searchUserListener {

        void onSuccess(SearchUserSuccess searchUserSuccess);

        /**
         * The ResponseBody can be consumed only once.
         */
        void onFailed(ResponseBody errorBody);

        void onFailure();

    }

    void requestSearchUser(searchUserListener listener, Context context, SearchUserParams params);

}
