/*
 * Presents the gift panel. It builds request params from a token and ids, sends them through one
 * interactor per endpoint, and passes successful results to the GiftView. The presenter is the
 * listener for all regular requests, so their failures meet in one onFailed and one onFailure,
 * both ending with a wallet setup call on the view. PK gift sending and PK animation lookup use
 * fresh interactors with anonymous listeners that capture the broadcast and user ids, so their
 * results go to separate view methods. Every success handler ignores statuses other than the
 * configured success code.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.GiftCategoryIDParams;
import com.valtevio.android.data.restful.request.GiftCategoryParams;
import com.valtevio.android.data.restful.request.GiftIDParams;
import com.valtevio.android.data.restful.request.GiftParams;
import com.valtevio.android.data.restful.request.GiftSendParams;
import com.valtevio.android.data.restful.request.SettingGiftLevelsParams;
import com.valtevio.android.data.restful.request.UserWalletParams;
import com.valtevio.android.data.restful.response.GiftCategoryIDSuccess;
import com.valtevio.android.data.restful.response.GiftCategorySuccess;
import com.valtevio.android.data.restful.response.GiftIDSuccess;
import com.valtevio.android.data.restful.response.GiftSendSuccess;
import com.valtevio.android.data.restful.response.GiftSuccess;
import com.valtevio.android.data.restful.response.SettingGiftLevelsSuccess;
import com.valtevio.android.data.restful.response.UserWalletSuccess;
import com.valtevio.android.domain.interactor.GiftCategoryIDImpl;
import com.valtevio.android.domain.interactor.GiftCategoryIDInt;
import com.valtevio.android.domain.interactor.GiftCategoryImpl;
import com.valtevio.android.domain.interactor.GiftCategoryInt;
import com.valtevio.android.domain.interactor.GiftIDImpl;
import com.valtevio.android.domain.interactor.GiftIDInt;
import com.valtevio.android.domain.interactor.GiftImpl;
import com.valtevio.android.domain.interactor.GiftInt;
import com.valtevio.android.domain.interactor.GiftSendImpl;
import com.valtevio.android.domain.interactor.GiftSendInt;
import com.valtevio.android.domain.interactor.SettingGiftLevelsImpl;
import com.valtevio.android.domain.interactor.SettingGiftLevelsInt;
import com.valtevio.android.domain.interactor.UserWalletImpl;
import com.valtevio.android.domain.interactor.UserWalletInt;
import com.valtevio.android.presentation.fragment.GiftFragment;
import com.valtevio.android.presentation.fragment.view.GiftView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class GiftPresenterImpl implements GiftPresenter, UserWalletInt.userWalletListener, GiftInt.giftListener
        , GiftCategoryInt.giftCategoryListener, GiftCategoryIDInt.giftCategoryListener, GiftSendInt.giftSendListener,
        GiftIDInt.giftIDlistener, SettingGiftLevelsInt.settingGiftLevelsListener {

    private GiftView mGiftView;
    private Context mCtx;
    private UserWalletInt mUserWalletInteractor;
    private GiftInt mGiftInteractor;
    private GiftCategoryInt mGiftCategoryInteractor;
    private GiftCategoryIDInt mGiftCategoryIDInteractor;
    private GiftSendInt mGiftSendInteractor;
    private GiftIDInt mGiftIDInteractor;
    private SettingGiftLevelsInt mSettingGiftLevelsInteractor;
    /**
     * Last parsed error body, shared with the PK send handler; the fallback steps read it after
     * the first parse attempt throws.
     */
    private JSONObject mJSONObjectError;

    /**
     * Creates one interactor per endpoint; each reports back through the listener interfaces this
     * class implements.
     */
    public GiftPresenterImpl(GiftView giftView, Context ctx) {
        this.mGiftView = giftView;
        this.mCtx = ctx;
        this.mUserWalletInteractor = new UserWalletImpl();
        this.mGiftInteractor = new GiftImpl();
        this.mGiftCategoryInteractor = new GiftCategoryImpl();
        this.mGiftCategoryIDInteractor = new GiftCategoryIDImpl();
        this.mGiftSendInteractor = new GiftSendImpl();
        this.mGiftIDInteractor = new GiftIDImpl();
        this.mSettingGiftLevelsInteractor = new SettingGiftLevelsImpl();
    }

    @Override
    public void onStart() {
        // Checks the network before wiring listeners, then sets up the gift list and the wallet
        // display, in that order.
        mGiftView.checkNetwork();
        mGiftView.setUpListeners();
        mGiftView.initGift();
        mGiftView.setUpMyWallet();
    }

    @Override
    public void initCategory(String token) {
        GiftCategoryParams params = new GiftCategoryParams(token);
        mGiftCategoryInteractor.requestGiftCategory(this, mCtx, params);
    }

    @Override
    public void onLoadGift(String token) {
        GiftParams giftParams = new GiftParams(token);
        mGiftInteractor.requestGift(this, mCtx, giftParams);
    }

    @Override
    public void initUserWallet(String token) {
        UserWalletParams userWalletParams = new UserWalletParams(token);
        mUserWalletInteractor.requestUserWallet(this, mCtx, userWalletParams);
    }

    @Override
    public void onTappedGiftCategory(String token, Integer category_id) {
        GiftCategoryIDParams params = new GiftCategoryIDParams(token,category_id);
        mGiftCategoryIDInteractor.requestGiftCategoryID(this, mCtx, params);
    }

    @Override
    public void onTappedShowGifts(int category_id) {
        // Makes no request; the view shows the gifts for the given category.
        mGiftView.showGifts(category_id);
    }

    @Override
    public void onTappedSend(String token, int broadcast_id, int user_id, int player_kill_id, int gift_id, String amount) {
        // A zero broadcast, user or gift, or a null amount, counts as nothing chosen;
        // player_kill_id is not checked. amount must be numeric text because Integer.parseInt
        // throws on anything else. For example, "1" is sent as 1.
        if (broadcast_id != 0 && user_id != 0 && gift_id != 0 && amount != null) {
            GiftSendParams params = new GiftSendParams(token, broadcast_id, user_id, player_kill_id, gift_id, Integer.parseInt(amount));
            mGiftSendInteractor.requestGiftSend(this, mCtx, params);
        } else {
            // The static flag is set to true before the alert on every rejected send.
            GiftFragment.hasTapped = true;
            mGiftView.showMessage(mCtx.getResources().getString(R.string.alert_please_choose_gift));
        }
    }

    @Override
    public void initAnimationInfo(String token, Integer gift_id) {
        // The result arrives in onSuccess(GiftIDSuccess), which hands the data to sendGift.
        GiftIDParams params = new GiftIDParams(token, gift_id);
        mGiftIDInteractor.requestGiftID(this, mCtx, params);
    }

    @Override
    public void initGiftLevelsSetting(String token) {
        // Results arrive in onSuccess(SettingGiftLevelsSuccess), with one view call per non-null
        // level.
        SettingGiftLevelsParams params = new SettingGiftLevelsParams(token);
        mSettingGiftLevelsInteractor.requestSettingGiftLevels(this, mCtx, params);
    }

    @Override
    public void onTappedSendPkGift(String token, final int broadcast_id, final int user_id, int gift_id, String amount, int player_kill_id) {
        if (broadcast_id != 0 && user_id != 0 && gift_id != 0 && amount != null) {
            GiftSendParams params = new GiftSendParams(token, broadcast_id, user_id, player_kill_id, gift_id, Integer.parseInt(amount));
            // A fresh GiftSendImpl with its own listener keeps PK results out of the shared
            // onSuccess(GiftSendSuccess), so they reach initSendPkGift instead of initSendGift.
            new GiftSendImpl().requestGiftSend(new GiftSendInt.giftSendListener() {
                @Override
                public void onSuccess(GiftSendSuccess success) {
                    if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                        // initSendPkGift runs even when the data is null; only the quest check is
                        // guarded.
                        mGiftView.initSendPkGift(success.getData(), broadcast_id, user_id);
                        if (success.getData() != null) {
                            if (success.getData().isProgressCompleted()) {
                                mGiftView.showQuestPopUp(success.getData().getReward());
                            }
                        }
                    }
                }

                // A PK send that got no response makes no view call, whereas the shared onFailure
                // resets the wallet.
                @Override
                public void onFailure() {

                }

                @Override
                public void onFailed(ResponseBody responseBody) {
                    // Same three-shape error parsing as the shared onFailed, but without the
                    // wallet setup call at the end.
                    mJSONObjectError = null;
                    try {
                        mJSONObjectError = new JSONObject(responseBody.string());
                        mGiftView.showMessage(mJSONObjectError.getString("message") + "\n" +
                                mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
                    } catch (Exception e) {

                        try {

                            mGiftView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            try {

                                mGiftView.showMessage(mJSONObjectError.getString("message") + "\n" +
                                        mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());

                            } catch (Exception e2) {

                                e2.printStackTrace();

                            }

                        }
                        e.printStackTrace();
                    }
                }

            }, mCtx, params);
        } else {
            GiftFragment.hasTapped = true;
            mGiftView.showMessage(mCtx.getResources().getString(R.string.alert_please_choose_gift));
        }
    }

    @Override
    public void initPkAnimationInfo(String token, Integer gift_id, final int broadcast_id, final int user_id) {
        GiftIDParams params = new GiftIDParams(token, gift_id);
        new GiftIDImpl().requestGiftID(new GiftIDInt.giftIDlistener() {
            @Override
            public void onSuccess(GiftIDSuccess success) {
                if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    mGiftView.sendPkGift(success.getData(), broadcast_id, user_id);
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFailed(ResponseBody responseBody) {
                GiftPresenterImpl.this.onFailed(responseBody);
            }
        }, mCtx, params);
    }


    @Override
    public void onSuccess(GiftSuccess success) {
        // Gift lists are handed to the view only on the success status.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mGiftView.updateGiftLists(success.getData());
        }
    }

    @Override
    public void onSuccess(GiftCategorySuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mGiftView.setUpCategory(success.getData());
        }
    }

    @Override
    public void onSuccess(UserWalletSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mGiftView.setMyWallet(success.getData());
        }
    }

    @Override
    public void onSuccess(GiftCategoryIDSuccess success) {

    }

    @Override
    public void onSuccess(GiftSendSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mGiftView.initSendGift(success.getData());
            if (success.getData() != null) {
                if (success.getData().isProgressCompleted()) {
                    mGiftView.showQuestPopUp(success.getData().getReward());
                }
            }
        }
    }

    @Override
    public void onSuccess(GiftIDSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mGiftView.sendGift(success.getData());
        }
    }

    @Override
    public void onSuccess(SettingGiftLevelsSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            for (int i = 0; i < success.getData().size(); i++) {
                if (success.getData().get(i) != null) {
                    mGiftView.initVipCallSetting(success.getData().get(i));
                }
            }
        }
    }

    @Override
    public void onFailed(ResponseBody responseBody) {
        mJSONObjectError = null;
        try {
            mJSONObjectError = new JSONObject(responseBody.string());
            mGiftView.showMessage(mJSONObjectError.getString("message") + "\n" +
                    mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception e) {
            try {
                mGiftView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    mGiftView.showMessage(mJSONObjectError.getString("message") + "\n" +
                            mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            e.printStackTrace();
        }
        // Runs after every failure, whether or not a message was shown.
        mGiftView.setUpMyWallet();
    }

    @Override
    public void onFailure() {
        mGiftView.setUpMyWallet();
    }
}
