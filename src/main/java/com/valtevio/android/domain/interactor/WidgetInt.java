/*
 * Widget lookup contract whose request takes the authorization and the slug first and the listener
 * last. Results arrive through the three-way listener split.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.response.WidgetItemSuccess;

import okhttp3.ResponseBody;

public interface WidgetInt {
    interface widgetListener {
        void onSuccess(WidgetItemSuccess success);

        void onFailed(ResponseBody errorBody);

        void onFailure();
    }

    void requestWidget(String auth, String slug_name, final Context context, widgetListener listener);
}
