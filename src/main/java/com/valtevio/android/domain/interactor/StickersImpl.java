/*
 * Loads stickers and sticker categories and posts a sent sticker, each through an asynchronous
 * Retrofit call on a service obtained from Client for the STICKER or STICKER_CATEGORY API type.
 * Every method maps the three Retrofit outcomes the same way: a 2xx body goes to onSuccess, any
 * other HTTP status goes to onFail with the error body, and transport or conversion errors go to
 * onFailure. No state is kept between calls, so the methods can be called in any order.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.response.SendStickerSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickersImpl implements StickersInt {

    @Override
    public void initStickers(Context context, int sticker_category_id, String auth, final stickerListener listener) {
        // A new service handle is obtained on each call, and both branches below share it.
        Service restfulAPI = Client.getICCIService(context, ApiType.STICKER);
        // Category id 0 selects the unfiltered endpoint, which is called without the auth token.
        // Any other id, including a negative one, is sent to the category endpoint together with
        // auth; for example, initStickers(ctx, 3, token, l) calls getStickerByCategoryId(token,
        // 3).
        if (sticker_category_id == 0) {
            restfulAPI.getAllStickers().enqueue(new Callback<StickerInfoSuccess>() {
                @Override
                public void onResponse(Call<StickerInfoSuccess> call, Response<StickerInfoSuccess> response) {
                    // Both branches report through the same listener, so the caller cannot tell
                    // which endpoint answered.
                    if (response.isSuccessful())
                        listener.onSuccess(response.body());
                    else
                        listener.onFail(response.errorBody());
                }

                @Override
                public void onFailure(Call<StickerInfoSuccess> call, Throwable t) {
                    listener.onFailure();
                }
            });
        } else {
            restfulAPI.getStickerByCategoryId(auth, sticker_category_id).enqueue(new Callback<StickerInfoSuccess>() {
                @Override
                public void onResponse(Call<StickerInfoSuccess> call, Response<StickerInfoSuccess> response) {
                    if (response.isSuccessful())
                        listener.onSuccess(response.body());
                    else
                        listener.onFail(response.errorBody());
                }

                @Override
                public void onFailure(Call<StickerInfoSuccess> call, Throwable t) {
                    listener.onFailure();
                }
            });
        }

    }

    @Override
    public void initStickerCategory(Context context, int sticker_category_id, String auth, final stickerCategoryListener listener) {
        // Uses the STICKER_CATEGORY API type, unlike the other two methods, which use STICKER; the
        // request itself sends only auth.
        Service restfulAPI = Client.getICCIService(context, ApiType.STICKER_CATEGORY);
        restfulAPI.getAllStickerCategory(auth).enqueue(new Callback<StickerCategorySuccess>() {
            @Override
            public void onResponse(Call<StickerCategorySuccess> call, Response<StickerCategorySuccess> response) {
                if (response.isSuccessful())
                    listener.onSuccess(response.body());
                else
                    listener.onFail(response.errorBody());
            }

            @Override
            public void onFailure(Call<StickerCategorySuccess> call, Throwable t) {
                listener.onFailure();
            }
        });

    }

    @Override
    public void sendSticker(Context context, String broadcast_id, int sticker_id, String auth, final stickerSendListener listener) {
        Service restfulAPI = Client.getICCIService(context, ApiType.STICKER);
        // The body is built by hand as a JSON string, such as
        // {"broadcast_id":"b1","sticker_id":7}, and passed as a string to the service's
        // sendSticker.
        JSONObject json = new JSONObject();
        try {
            json.put("broadcast_id", broadcast_id);
            json.put("sticker_id", sticker_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        restfulAPI.sendSticker(auth, json.toString()).enqueue(new Callback<SendStickerSuccess>() {
            @Override
            public void onResponse(Call<SendStickerSuccess> call, Response<SendStickerSuccess> response) {
                if (response.isSuccessful())
                    listener.onSuccess(response.body());
                else
                    listener.onFail(response.errorBody());
            }

            @Override
            public void onFailure(Call<SendStickerSuccess> call, Throwable t) {
                // The cause is discarded, so any retry or message decision rests with the
                // listener.
                listener.onFailure();
            }
        });

    }
}
