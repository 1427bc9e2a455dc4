/*
 * Declares the clan-ranking screen's actions: start-up, ranking by period, joining with a
 * pending-request check, cancelling a join, membership status, and opening the user's clan.
 */
package com.valtevio.android.presentation.presenter;

public interface ClanRankingPresenter {
    void onStart();
    void initJoin(String accessToken, Integer clanID);
    void initRanking(String accessToken, int period);
    void checkPendingJoinRequest(String accessToken, Integer clanID);
    void cancelJoin(String accessToken, Integer clanID);
    void initMembershipStatus(String accessToken);
    void initCancel(String accessToken, int clanID);
    void goToClan(String accessToken);
}
