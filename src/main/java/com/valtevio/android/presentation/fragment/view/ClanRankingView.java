/*
 * Declares the void callbacks for a clan ranking screen. It receives ranking data as lists of
 * ClanInfo through setTopRanking and setRanking, and most of its other methods match ClanAllView
 * by name and signature. Neither interface extends the other, so same-named methods are declared
 * separately in each.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.domain.model.ClanInfo;
import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.valtevio.android.domain.model.MyClanMembership;

import java.util.List;

public interface ClanRankingView {
    void setUpLayoutManager();
    void setUpListeners();
    void showDialog();
    void hideDialog();
    void setUpMembership(List<MyClanMembership> myClanMembershipInfo);
    void checkNetwork();
    void initNoData(int visibility);
    void initClanRole();
    void setTopRanking(List<ClanInfo> topRankingInfo);
    void setRanking(List<ClanInfo> rankingInfo, ClanInfo clanInfo);
    /**
     * joinClan here takes a boxed Integer id, which may be null, while ClanAllView.joinClan takes
     * a ClanInfo.
     */
    void joinClan(Integer clanId);
    void initCancelJoin(ClanUserRoleInfo clanUserRoleInfo);
    void approvedClan(ClanUserRoleSuccess clanUserRoleSuccess);
    void cancelClan(int clanId);
    void applyClan();
    void goToMembers(ClanInfo clanInfo);
    void showConfirmDialog(String message);
    void showMessage(String message);
}
