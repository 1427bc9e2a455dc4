package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.data.restful.response.ClanIDSuccess;
import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.domain.model.MyClan;
import com.valtevio.android.domain.model.MyClanUser;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.Pagination;

import java.util.List;

/**
 * Contract for the clan members screen. Search, privileges, resignation and paging all report
 * through these void callbacks.
 */
public interface MyMembersView {
    void checkNetwork();
    void initMyClan(MyClan myClan);
    void hideKeyboard();
    void showSearchResults(List<MyClanUser> myClanUserInfo);
    void initLoader(boolean loader);
    void initView(int viewType);
    void initNavi();
    /**
     * final on an interface parameter does not bind implementations. from and clanUserId are both
     * ints, so their order is not checked.
     */
    void showDialog(String data, final int from, int clanUserId);
    void checkMemberLists(ClanAdmin clanAdminInfo);
    void goToProfile(MyProfileInfo myProfileInfo);
    void initAction(String data);
    void initPrivileges(int clanUserId);
    void initResignation();
    void initVipList(ClanIDSuccess clanIDSuccess);
    void setUpNextPage(int page);
    void initMemberList(Pagination paging, ClanAdmin clanAdminInfo);
    void hideDialog();
    void showMessage(String data);
}
