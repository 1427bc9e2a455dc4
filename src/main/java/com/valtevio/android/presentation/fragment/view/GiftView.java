/*
 * Declares void callbacks for a gift-sending screen. Category lists, the wallet, gift lists and
 * send results arrive as domain models. sendPkGift and initSendPkGift also carry two int ids
 * alongside the gift data.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.domain.model.GiftCategoryInfo;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftLevelsInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.WalletInfo;

import java.util.List;

public interface GiftView {
    void setUpListeners();
    void setUpMyWallet();
    void setUpCategory(List<GiftCategoryInfo> giftCategoryInfos);
    void setMyWallet(WalletInfo walletInfo);
    void initGift();
    void checkNetwork();
    void showMessage(String message);
    /**
     * showGifts takes a primitive int category id, while loadGift takes a boxed Integer that may
     * be null.
     */
    void showGifts(int giftCategoryID);
    void onTappedGallery(GiftInfo giftInfo);
    void enableSendButton();
    void sendGift(GiftInfo giftInfo);
    /**
     * showQuestPopUp receives the reward as a bare int; MyFollowView declares the same signature.
     */
    void showQuestPopUp(int reward);
    void loadGift(Integer giftCategoryID);
    void initSendGift(GiftSentInfo giftSentInfo);
    void updateGiftLists(List<GiftInfo> giftInfoList);
    /**
     * Both ids are plain ints, so swapping broadcastId and broadcasterUserId still compiles.
     */
    void sendPkGift(GiftInfo giftInfo, int broadcastId, int broadcasterUserId);
    /**
     * initSendPkGift repeats the same two int ids as sendPkGift, in the same order.
     */
    void initSendPkGift(GiftSentInfo giftSentInfo, int broadcastId, int broadcasterUserId);
    void initVipCallSetting(GiftLevelsInfo giftLevels);
    void initSending();
}
