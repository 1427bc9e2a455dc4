/*
 * Declares what the main screen asks of its presenter: startup, token-based loads of subscription,
 * settings, VIP, wallet, perks, profile, gifts and update data, leaving or ending a broadcast, and
 * chat sign-in.
 */
package com.valtevio.android.presentation.presenter;

public interface MainPresenter {

    void onStart();

    void initMySubscription(String accessToken);

    void initSetting(String accessToken, int page);

    void initVipRoom(String accessToken);

    void initVipCallSetting(String accessToken);

    void initUserWallet(String accessToken);

    void initVipPerks(String token, String keyword);

    void initMyProfile(String token);

    void initGifts(String token);

    void initAppUpdate(String token, String keyword);

    void initLeaveBroadcast(String token, String broadcastId, String groupId);

    void initEndLive(String token, int broadcastId, String status);

    void initIMLogin(String chumsID, String name, String avatar, Boolean isVIP, String vipRoomNum);

}
