/*
 * Declares void callbacks for a follow-list screen, where list data arrives as FollowList models.
 * loadFollowList takes a list type code, the Pagination, the full list and one item together.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;

import java.util.List;

public interface MyFollowView {
    void setUpListeners();
    void checkNetwork();
    void setUpNextPage(int page);
    void showDialog();
    void initFollowLists();
    void showQuestPopUp(int reward);
    void initMyFollowing(FollowList followListInfo);
    /**
     * The boxed userId may be null. message accepts any CharSequence, not only a String.
     */
    void onTappedFollow(Integer userId, String chumsId, CharSequence message);
    void onTappedUnFollow(Integer userId, String chumsId, CharSequence message);
    /**
     * type is a plain int with no constraint declared here, so its valid values are set by callers
     * and implementations.
     */
    void loadFollowList(int type, Pagination paging, List<FollowList> followListInfo, FollowList followItem);
    void initNoData();
    void showMessage(String message);
}
