/*
 * Contract for a clan ranking screen: start-up, loading a ranking page, and joining a clan.
 */
package com.valtevio.android.presentation.presenter;

public interface RankingClansPresenter {

    void onStart();

    void initRanking(String token, int period, int page,int categoryType);
    void initJoin(String token, Integer clan_id);

}
