/*
 * Declares the callbacks that a screen listing clans must implement. Every method returns void, so
 * data reaches the implementation only as arguments, never as return values. The arguments are
 * domain models such as ClanInfo and Pagination, plus one REST response type, ClanUserRoleSuccess.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.domain.model.ClanInfo;
import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.valtevio.android.domain.model.MyClanMembership;
import com.valtevio.android.domain.model.Pagination;

import java.util.List;

public interface ClanAllView {
    void setUpLayoutManager();
    void setUpListeners();
    void showDialog();
    void hideDialog();
    void setUpMembership(List<MyClanMembership> myClanMembershipInfo);
    void checkNetwork();
    void initNoData(int visibility);
    void initClanRole();
    void setUpClansRanking(ClanInfo clanInfo);
    void setUpClans(Pagination paging, ClanInfo clanInfo);
    void joinClan(ClanInfo clanInfo);
    void initJoin();
    void initCancelJoin(ClanUserRoleInfo clanUserRoleInfo);
    void approvedClan(ClanUserRoleSuccess clanUserRoleSuccess);
    /**
     * cancelClan takes a bare int id, while joinClan and checkClanLists take a whole ClanInfo, so
     * a caller that cancels must already have the id on hand.
     */
    void cancelClan(int clanId);
    void applyClan();
    void checkClanLists(ClanInfo clanInfo);
    void goToMembers(ClanInfo clanInfo);
    void showConfirmDialog(String message);
    void showMessage(String message);
    /**
     * setUpNextPage gets only a page number; the Pagination object goes to setUpClans instead.
     */
    void setUpNextPage(int page);
}
