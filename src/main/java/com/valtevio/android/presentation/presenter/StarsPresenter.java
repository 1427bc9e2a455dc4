/*
 * Declares the calls a stars-list presenter exposes: start-up, broadcast-ended content, banners,
 * settings, a paged stars list, ads, wallet, report reasons and reports, private live and
 * broadcast requests, coin rewards, and admin actions that end a live session or block a user
 * taken from a StarsListInfo entry.
 */
package com.valtevio.android.presentation.presenter;

import com.valtevio.android.domain.model.BroadcastEndedInfo;
import com.valtevio.android.domain.model.StarsListInfo;

public interface StarsPresenter {

    void onStart();
    void onSuccess(String token, BroadcastEndedInfo broadcastEndedInfo, String reason, String message);
    void requestBanner(String token, String slug);
    void initSetting(String token);
    void showStars(String token, String type, int page);
    void initAdvertisement(String token);
    void initUserWallet(String token);
    void initReportReason(String token);
    void initReport(String token, Integer broadcast_id, String reason_id, String message);
    void initPrivateLive(String token, String broadcastId,Integer broadcasterUserId,int price, int timeLimit , int timeLeft);
    void initPrivateBroadcast(String token, String slug);
    void giveReward(String token, Integer advertisementId, int amount);
    void initSuperAdminEndLive(String token, StarsListInfo broadcasterListInfo, String reason, String message);
    void initSuperAdminBlockUser(String token, StarsListInfo broadcasterListInfo, String period);
}
