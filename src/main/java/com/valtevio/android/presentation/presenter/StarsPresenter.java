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
    void onSuccess(String content, BroadcastEndedInfo broadcastEndedInfo, String url, String backUrl);
    void requestBanner(String userId, String token);
    void initSetting(String token);
    void showStars(String userId, String token, int pageNo);
    void initAdvertisement(String token);
    void initUserWallet(String token);
    void initReportReason(String token);
    void initReport(String reason, Integer viewerId, String broadcasterId, String token);
    void initPrivateLive(String broadcasterId, String token,Integer userId,int pageNo, int item , int type);
    void initPrivateBroadcast(String token, String broadcasterId);
    void giveReward(String token, Integer userId, int coinAmount);
    void initSuperAdminEndLive(String token, StarsListInfo broadcasterListInfo, String content, String reason);
    void initSuperAdminBlockUser(String token, StarsListInfo broadcasterListInfo, String period);
}
