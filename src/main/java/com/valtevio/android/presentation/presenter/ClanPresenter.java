/*
 * Declares the clan screen's actions: start-up, loading the user's clan, clan id and role,
 * cancelling a join request, and loading settings.
 */
package com.valtevio.android.presentation.presenter;

public interface ClanPresenter {

    void onStart();
    void initMyClan(String accessToken);
    void initMyClanID(String accessToken, Integer clanID);
    void initMyClanRole(String accessToken);
    void cancelJoinRequest(String accessToken, Integer clanID);
    void initClanSettings(String accessToken);
}
