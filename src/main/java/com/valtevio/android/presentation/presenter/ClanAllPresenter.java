package com.valtevio.android.presentation.presenter;

/**
 * Clan list contract. The join, cancel and pending-request methods all take a group String plus a
 * user id.
 */
public interface ClanAllPresenter {

    //initializes the events and views of this view-model
    void onStart();

    void initClans(String currentUser, int typeOfRequest);
    void initMembershipStatus(String currentUser);
    /**
     * user is a boxed Integer and may be null, unlike the int parameters.
     */
    void initJoin(String group, Integer user);
    void initRanking(String currentUser, int typeOfRequest);

    void initCancel(String group, Integer user);

    void goToClan(String slug);

    void checkPendingJoinRequest(String group, Integer user);

    void cancelJoin(String group, Integer user);
}
