/*
 * Contract for the ranking screen: start-up, broadcaster or fan rankings by category, and star
 * rankings.
 */
package com.valtevio.android.presentation.presenter;

public interface RankingPresenter {

    void onStart();
    void initCategoryType(String token, int rankType, int period, int page);
    void initRanking(String token, int categoryStars, int period, int page);
}
