/*
 * Declares void callbacks for a clan-members screen. It receives the clan as MyClan, member data
 * as ClanAdmin and MyClanUser lists, and one REST response, ClanIDSuccess, straight from the data
 * layer. Paging arrives in two forms: a bare page number in setUpNextPage, and a Pagination with
 * ClanAdmin in initMemberList.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.data.restful.response.ClanIDSuccess;
import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.domain.model.MyClan;
import com.valtevio.android.domain.model.MyClanUser;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.Pagination;

import java.util.List;

public interface MyMembersView {
    void checkNetwork();
    void initMyClan(MyClan myClan);
    void hideKeyboard();
    void showSearchResults(List<MyClanUser> myClanUserInfo);
    /**
     * initLoader takes a boolean, while initView and initPrivileges take an int visibility value.
     */
    void initLoader(boolean loader);
    void initView(int visibility);
    void initNavi();
    /**
     * final on an interface parameter does not bind implementations. exitBtnVisible and
     * layButtonsVisible are both ints, so their order is not checked.
     */
    void showDialog(String message, final int exitBtnVisible, int layButtonsVisible);
    void checkMemberLists(ClanAdmin clanAdminInfo);
    void goToProfile(MyProfileInfo myProfileInfo);
    void initAction(String action);
    void initPrivileges(int visibility);
    void initResignation();
    void initVipList(ClanIDSuccess clanIDSuccess);
    void setUpNextPage(int page);
    void initMemberList(Pagination paging, ClanAdmin clanAdminInfo);
    /**
     * hideDialog takes no arguments, unlike showDialog, which needs a message and two int values.
     */
    void hideDialog();
    void showMessage(String message);
}
