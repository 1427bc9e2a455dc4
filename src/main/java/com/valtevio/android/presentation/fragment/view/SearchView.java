/*
 * Declares void callbacks for a search screen that shows search results, live users and a block
 * list, and lets the implementation follow, unfollow or block from a result. Paging reaches it in
 * three ways: setUpNextSearchPage with four ints, setUpNextPage and setUpBlockListed with one page
 * int each, and showLiveUsers with a Pagination.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.domain.model.BlockViewerInfo;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.domain.model.StarsListInfo;

import java.util.List;

public interface SearchView {
    void setUpLayoutManager();
    void setUpListeners();
    void hideKeyboard();
    void checkNetwork();
    /**
     * Four int parameters in a row: nextPage, totalSize, currentPage, totalPage. The compiler
     * cannot catch a reordering.
     */
    void setUpNextSearchPage(int nextPage, int totalSize, int currentPage, int totalPage);
    void showLiveUsers(Pagination paging, StarsListInfo starsListInfo);
    void showSearchResults(List<SearchInfo> searchInfo);
    void noRecordFound(int visibility);
    void setUpBlockListed(int page);
    void showDialog();
    void showMessage(String message);
    void setUpNextPage(int page);
    void initFollowList(FollowList followListInfo);
    void onTappedFollow(Integer userId, String chumsId, CharSequence message);
    void onTappedUnFollow(Integer userId, String chumsId, CharSequence message);
    void hideDialog();
    void initBlockListed(BlockViewerInfo blockViewerInfo);
    /**
     * onTappedBlock receives a whole SearchInfo, while the follow and unfollow callbacks receive
     * separate id fields.
     */
    void onTappedBlock(SearchInfo searchInfo);
}
