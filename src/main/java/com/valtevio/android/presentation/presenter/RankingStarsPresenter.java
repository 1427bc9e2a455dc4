/*
 * Contract for a stars ranking screen: start-up, a follow or unfollow tap carrying the target's
 * id and chums id, rankings loaded by period and page, and a follow list by type and page.
 */
package com.valtevio.android.presentation.presenter;

public interface RankingStarsPresenter {

    void onStart();
    void onTapped(String token, int targetId, String chumsId, int action);
    void initBroadcasterFansRanking(String token, int period, int broadcasterUserId, int page);
    void initCategoryType(String token, int rankType, int period, int page);
    void initRanking(String token, int period, int page, int rankType);
    void setUpFollowList(String token, int type, int page);
}
