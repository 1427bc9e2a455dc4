/*
 * Contract for the sticker interactor: three asynchronous requests, each with its own listener
 * type carrying the three outcome callbacks.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.response.SendStickerSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;

import okhttp3.ResponseBody;

public interface StickersInt {
    /**
     * A sticker_category_id of 0 means all stickers.
     */
    void initStickers(Context context, int sticker_category_id, String auth, stickerListener listener);

    /**
     * The implementation passes only auth to the category request.
     */
    void initStickerCategory(Context context, int user_id, String auth, stickerCategoryListener listener);

    void sendSticker(Context context, String broadcast_id, int sticker_id, String auth, stickerSendListener listener);

    /**
     * onFail gets the body of a non-2xx response; onFailure means the call itself failed and
     * carries no detail.
     */
    interface stickerListener {
        void onSuccess(StickerInfoSuccess success);

        void onFail(ResponseBody errorBody);

        void onFailure();
    }

    /**
     * Same three outcomes as stickerListener, with a parsed category result on success.
     */
    interface stickerCategoryListener {
        void onSuccess(StickerCategorySuccess success);

        void onFail(ResponseBody errorBody);

        void onFailure();
    }

    /**
     * Same three outcomes, with the parsed send result on success.
     */
    interface stickerSendListener {
        void onSuccess(SendStickerSuccess success);

        void onFail(ResponseBody errorBody);

        void onFailure();
    }
}
