/*
 * Request and callback contract for the head change. onSuccess gets the parsed 2xx body, onFailed
 * the raw body of a non-2xx reply, and onFailure is called when no usable reply was obtained.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanHeadChangeParams;
import com.valtevio.android.data.restful.response.ClanHeadChangeSuccess;

import okhttp3.ResponseBody;

public interface ClanHeadChangeInt  {
    interface clanHeadChangeListener {
        void onSuccess(ClanHeadChangeSuccess response);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestChangeClanHead(ClanHeadChangeInt.clanHeadChangeListener listener, Context context, ClanHeadChangeParams clanHeadChangeParams);

}
