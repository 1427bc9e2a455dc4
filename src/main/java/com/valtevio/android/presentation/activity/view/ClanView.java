package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.valtevio.android.domain.model.Setting;

/**
 * Clan screen with one view per tab and confirm dialogs for resigning.
 */
public interface ClanView {

    void showDialog();

    void hideDialog();

    void showMessage(String message);

    /**
     * Takes the selected tab plus one int each for membership, ranking, requests, create and
     * useMvp.
     */
    void setUpClanTabs(int tabSelected
            , int myClanMembership
            , int clanRanking
            , int clanRequest
            , int createClan
            , int useMvp);

    void setUpListeners();

    void setUpData(int tabSelected);

    void showAllClansView();

    void showMyMembersView();

    void showClanRankingView();

    void showClanRequestsView();

    void showCreateClanView();

    void setUpMyMembers(ClanUserRoleInfo clanUserRoleInfo);

    void showConfirmDialog(String message);

    void initResign(ClanUserRoleInfo clanUserRoleInfo);

    void initializeAds();

    void goToAllClans();

    void checkNetwork();

    void showSetting(Setting setting);
}
