/*
 * Declares the callbacks of a clan screen: dialog and message helpers, tab visibility, and
 * switching between the all-clans, members, ranking, requests and create views. It also covers
 * member, resignation and setting updates.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.valtevio.android.domain.model.Setting;

public interface ClanView {

    void showDialog();

    void hideDialog();

    void showMessage(String message);

    /**
     * Takes one View visibility each for the all-clans, clan, ranking, members and requests tabs
     * and the search button.
     */
    void setUpClanTabs(int allClans
            , int clan
            , int ranking
            , int members
            , int requests
            , int search);

    void setUpListeners();

    /**
     * Takes a single visibility value rather than one per view, unlike setUpClanTabs.
     */
    void setUpData(int visibility);

    void showAllClansView();

    void showMyMembersView();

    void showClanRankingView();

    void showClanRequestsView();

    void showCreateClanView();

    /**
     * setUpMyMembers and initResign both work from the same ClanUserRoleInfo model.
     */
    void setUpMyMembers(ClanUserRoleInfo clanUserRoleInfo);

    void showConfirmDialog(String message);

    void initResign(ClanUserRoleInfo clanUserRoleInfo);

    void initializeAds();

    void goToAllClans();

    void checkNetwork();

    void showSetting(Setting setting);
}
