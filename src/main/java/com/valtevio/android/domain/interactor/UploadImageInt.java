/*
 * Contract for the image upload request. Its listener separates three outcomes: a successful
 * reply, an HTTP error reply passed as its raw body, and a call that got no usable response.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.UploadImageParams;
import com.valtevio.android.data.restful.response.UploadImageSuccess;

import okhttp3.ResponseBody;

public interface UploadImageInt {
    interface uploadImageListener{
        void onSuccess(UploadImageSuccess uploadImageSuccess);
        void onFailed(ResponseBody error);
        void onFailure();
    }

    void requestUploadImage(uploadImageListener listener, Context context, UploadImageParams uploadImageParams);
}
