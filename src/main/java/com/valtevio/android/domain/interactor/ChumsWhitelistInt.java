/*
 * Declares the whitelist check and a listener whose callbacks carry no data, only which of three
 * outcomes occurred.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

public interface ChumsWhitelistInt {

    void requestValteVioWhitelistCheck(chumsWhitelistListener listener, Context context, int chums_id, String bearer);

    interface chumsWhitelistListener {
        void onSuccess();
        void onFail();
        void onFailure();
    }
}
