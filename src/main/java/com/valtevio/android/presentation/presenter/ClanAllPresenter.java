package com.valtevio.android.presentation.presenter;

/**
 * Clan list contract. The join, cancel and pending-request methods all take an access token plus
 * a clan id.
 */
public interface ClanAllPresenter {

    //initializes the events and views of this view-model
    void onStart();

    void initClans(String accessToken, int page);
    void initMembershipStatus(String accessToken);
    /**
     * clanID is a boxed Integer and may be null, unlike the int parameters.
     */
    void initJoin(String accessToken, Integer clanID);
    void initRanking(String accessToken, int period);

    void initCancel(String accessToken, Integer clanID);

    void goToClan(String accessToken);

    void checkPendingJoinRequest(String accessToken, Integer clanID);

    void cancelJoin(String accessToken, Integer clanID);
}
