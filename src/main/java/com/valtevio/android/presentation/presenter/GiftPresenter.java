/*
 * Declares what the gift screen asks of its presenter: loading categories, gifts, wallet and level
 * settings, and sending normal or PK gifts with their animation info.
 */
package com.valtevio.android.presentation.presenter;

public interface GiftPresenter {

    void onStart();

    void initCategory(String token); //init gift category

    void onLoadGift(String token); //load gift list

    void initUserWallet(String token); //get user wallet

    void onTappedGiftCategory(String token, Integer category_id); //tap gift category

    void onTappedShowGifts(int category_id); //show gift by category

    void onTappedSend(String token, int broadcast_id, int user_id, int player_kill_id, int gift_id, String amount); //send gift

    void initAnimationInfo(String token, Integer gift_id);

    void initGiftLevelsSetting(String token);

    /**
     * Takes player_kill_id last, unlike onTappedSend.
     */
    void onTappedSendPkGift(String token, int broadcast_id, int user_id, int gift_id, String amount, int player_kill_id);

    void initPkAnimationInfo(String token, Integer gift_id, int broadcast_id, int user_id);
}
