/*
 * Contract for a stars ranking screen: start-up, a tap carrying the current user's owner, id and
 * state values, rankings loaded by type, category and start, and a follow list from start to end.
 */
package com.valtevio.android.presentation.presenter;

public interface RankingStarsPresenter {

    void onStart();
    void onTapped(String token, int currentUserOwner, String currentUserId, int currentUserState);
    void initBroadcasterFansRanking(String token, int rankType, int categoryType, int start);
    void initCategoryType(String token, int rankType, int categoryType, int start);
    void initRanking(String token, int rankType, int categoryType, int start);
    void setUpFollowList(String token, int start, int end);
}
