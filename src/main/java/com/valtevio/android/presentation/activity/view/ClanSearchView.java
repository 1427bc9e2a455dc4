package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.domain.model.ClanSearchInfo;
import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.valtevio.android.domain.model.MyClanMembership;

import java.util.List;

/**
 * Clan search and join flow: join, cancel by membership id, memberships and role.
 */
public interface ClanSearchView {

    void joinClan(String accessToken, ClanSearchInfo clanSearchInfo);

    /**
     * membershipId is the id of the pending join request (MyClanMembership) to cancel.
     */
    void initCancel(int membershipId);

    void setUpListeners();

    void showDialog();

    void showMessage(String message);

    void hideDialog();

    void setUpLayoutManager();

    void applyClan();

    void setSearch(List<ClanSearchInfo> clanSearchInfoList);

    void initPendingJoinRequest(ClanSearchInfo clanSearchInfo);

    void approvedClan(ClanUserRoleSuccess data);

    void initMemberships();

    void setUpMembership(List<MyClanMembership> myClanMemberships);

    void initClanRole();

    void initCancelJoin(ClanUserRoleInfo clanUserRoleInfo);

    void showConfirmDialog(String message);

    void goToMembers(ClanSearchInfo clanSearchInfo);

    void checkNetwork();
}
