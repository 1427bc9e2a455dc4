package com.valtevio.android.presentation.presenter;

public interface MainPresenter {

    void onStart();

    void initMySubscription(String accessToken);

    void initSetting(String accessToken, int localization_id);

    void initVipRoom(String accessToken);

    void initVipCallSetting(String accessToken);

    void initUserWallet(String accessToken);

    void initVipPerks(String token, String version);

    void initMyProfile(String token);

    void initGifts(String token);

    void initAppUpdate(String token, String version);

    void initLeaveBroadcast(String token, String liveId, String reason);

    void initEndLive(String token, int liveId, String reason);

    void initIMLogin(String imuser, String imsig, String streamid, Boolean isbroadcaster, String selfvip);

}
