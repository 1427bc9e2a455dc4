/*
 * Declares void callbacks for a ranking screen that covers three ranked lists (rock stars, pop
 * stars and broadcaster fans) plus a follow list. Each ranked list has an initTopRank method
 * taking a whole List and an initRank method taking one item, and all six of them take a
 * Pagination too.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.RankBroadcasterFansInfo;
import com.valtevio.android.domain.model.RankPopstarsListInfo;
import com.valtevio.android.domain.model.RankRockstarsListInfo;

import java.util.List;

public interface RankingStarsView {
    void setUpLayoutManager();
    void showMessage(String message);
    void setUpListener();
    /**
     * loadFollowList and initAllFollowList carry a separate int nextPage next to the Pagination,
     * so the two values can disagree unless callers keep them in step.
     */
    void loadFollowList(Pagination paging, int nextPage, List<FollowList> followListInfo);
    void initTopRankRockStarsList(Pagination paging, List<RankRockstarsListInfo> rockstarsListInfo);
    void initTopRankBroadcasterFansList(Pagination paging, List<RankBroadcasterFansInfo> rankBroadcasterFansInfo);
    void initTopRankPopStarsList(Pagination paging, List<RankPopstarsListInfo> rankPopstarsListInfo);
    void initAllFollowList(Pagination paging, int nextPage);
    void initRankRockStarsList(Pagination paging, RankRockstarsListInfo rankRockstarsListInfo);
    void initRankBroadcasterFansList(Pagination paging, RankBroadcasterFansInfo rankBroadcasterFansInfo);
    void initRankPopStarsList(Pagination paging, RankPopstarsListInfo rankPopstarsListInfo);
    /**
     * message is a String here, while MyFollowView and SearchView take a CharSequence.
     */
    void onTappedFollow(Integer userId, String chumsId, String message);
    void onTappedUnFollow(Integer userId, String chumsId, String message);
    /**
     * setUpFollow takes a primitive boolean, so it cannot be null, unlike the boxed userId in the
     * follow callbacks.
     */
    void setUpFollow(boolean follow);
    void setAds();
    void initializeAds();
    void onFailure();
    void hideDialog();
    void setUpNextPage(int page);
}
